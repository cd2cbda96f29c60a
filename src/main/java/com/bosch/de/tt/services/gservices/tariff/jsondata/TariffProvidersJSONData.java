package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Tariff Providers request (GService tariffs) class.
 *
 */
public class TariffProvidersJSONData extends TariffJSONData {
    @SerializedName("body")
    public TariffProvider body;

    /**
     * Return tariff provider object; {@link TariffProvider}.
     * 
     * @return tariff provider object
     */
    public TariffProvider getBody() {
        return body;
    }

    /**
     * Checks all values of Providers class. Throws Exception for semantic error
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    @Override
    public void semanticCheck() throws SemanticException {
        // The base fields are checked first, then body presence. body.semanticCheck() is not
        // called, so a null providers list still passes.
        super.semanticCheck();
        if (body == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set providers body.
     * 
     * @param body tariff provider object
     */
    public void setBody(TariffProvider body) {
        this.body = body;
    }
}
