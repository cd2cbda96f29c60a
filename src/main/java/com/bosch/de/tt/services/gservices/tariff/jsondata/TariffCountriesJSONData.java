package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Tariff countries request (GService tariffs) class.
 *
 */
public class TariffCountriesJSONData extends TariffJSONData {
    @SerializedName("body")
    public TariffCountry body;

    /**
     * Return tariff countries object; {@link TariffCountry}.
     * 
     * @return tariff countries
     */
    public TariffCountry getBody() {
        return body;
    }

    /**
     * Checks all values of countries class. Throws Exception for semantic error.
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    @Override
    public void semanticCheck() throws SemanticException {
        // The base fields are checked first, so a missing urn or status fails before body is
        // looked at. body.semanticCheck() is not called, so a null countries list still passes.
        super.semanticCheck();
        if (body == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set countries.
     * 
     * @param body body value
     */
    public void setBody(TariffCountry body) {
        this.body = body;
    }
}
