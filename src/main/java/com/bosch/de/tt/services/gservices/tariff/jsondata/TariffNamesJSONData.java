package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Tariff Names request (GService tariffs) class.
 *
 */
public class TariffNamesJSONData extends TariffJSONData {
    @SerializedName("body")
    public TariffName body;

    /**
     * Return tariff names object; {@link TariffName}.
     * 
     * @return tariffNames
     */
    public TariffName getBody() {
        return body;
    }

    /**
     * Checks all values of Names class. Throws Exception for semantic error
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    @Override
    public void semanticCheck() throws SemanticException {
        // The base fields are checked first, then body presence. body.semanticCheck() is not
        // called, so a null names list still passes.
        super.semanticCheck();
        if (body == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set names.
     * 
     * @param tariffNames tariff names
     */
    public void setBody(TariffName tariffNames) {
        this.body = tariffNames;
    }
}
