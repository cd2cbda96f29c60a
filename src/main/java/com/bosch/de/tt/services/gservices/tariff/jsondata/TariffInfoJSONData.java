package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Tariff Info request (GService tariffs) class.
 *
 */
public class TariffInfoJSONData extends TariffJSONData {
    @SerializedName("body")
    public TariffInfo body;

    /**
     * Return tariff info (body) object; {@link TariffInfo}.
     * 
     * @return tariff info body object
     */
    public TariffInfo getBody() {
        return body;
    }

    /**
     * Checks all values of Info class. Throws Exception for semantic error
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    @Override
    public void semanticCheck() throws SemanticException {
        // The base fields are checked first, then body presence. body.semanticCheck() is not
        // called, so a TariffInfo with null fields still passes.
        super.semanticCheck();
        if (body == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set tariff info.
     * 
     * @param body body value
     */
    public void setBody(TariffInfo body) {
        this.body = body;
    }

}
