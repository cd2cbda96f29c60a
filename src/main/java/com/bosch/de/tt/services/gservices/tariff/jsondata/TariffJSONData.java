package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Tariff request (GService tariffs) class.
 *
 */
public class TariffJSONData implements TariffTemplate {
    /**
     * Base of all six response types. Each subclass adds a body field and calls this semanticCheck
     * before checking body.
     */
    @SerializedName("urn")
    public String urn;

    @SerializedName("status")
    public String status;

    public String getStatus() {
        return status;
    }

    /**
     * Return urn value (tariff object).
     * 
     * @return urn
     */
    public String getUrn() {
        return urn;
    }

    /**
     * Checks all values of Tariff class. Throws Exception for semantic error
     * 
     * @throws SemanticException exception forwarded to confirm error
     */
    @Override
    public void semanticCheck() throws SemanticException {
        // Only presence is checked. The content of status is not inspected, so any status string,
        // even an empty one, passes.
        if (urn == null) {
            throw new SemanticException();
        }
        if (status == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set status.
     * 
     * @param status the status value.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Set urn.
     * 
     * @param urn urn
     */
    public void setUrn(String urn) {
        this.urn = urn;
    }
}
