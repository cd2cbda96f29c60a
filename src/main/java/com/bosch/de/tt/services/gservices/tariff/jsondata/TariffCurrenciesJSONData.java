package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Tariff Currencies request (GService tariffs) class.
 *
 */
public class TariffCurrenciesJSONData extends TariffJSONData {
    @SerializedName("body")
    public TariffCurrency body;

    /**
     * Return tariff currencies object; {@link TariffCurrency}.
     * 
     * @return tariff currencies
     */
    public TariffCurrency getBody() {
        return body;
    }

    /**
     * Checks all values of Currencies class. Throws Exception for semantic error
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    @Override
    public void semanticCheck() throws SemanticException {
        // The base fields are checked first, then body presence. body.semanticCheck() is not
        // called, so a null currencies list still passes.
        super.semanticCheck();
        if (body == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set Currency object {@link TariffCurrency}.
     * 
     * @param body tariff currency object
     */
    public void setBody(TariffCurrency body) {
        this.body = body;
    }
}
