package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Tariff prices request (GService tariffs) class.
 *
 */
public class TariffPricesJSONData extends TariffJSONData {
    @SerializedName("body")
    public GServiceRecording body;

    /**
     * Return tariff prices object; {@link GServiceRecording}.
     * 
     * @return tariff prices object
     */
    public GServiceRecording getBody() {
        return body;
    }

    /**
     * Checks all values of Prices class. Throws Exception for semantic error.
     * 
     * @throws SemanticException Exception forwarded to confirm error.
     */
    @Override
    public void semanticCheck() throws SemanticException {
        // The base fields are checked first, then body presence. GServiceRecording.semanticCheck()
        // is not called, so missing price data inside body still passes here.
        super.semanticCheck();
        if (body == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set prices body.
     * 
     * @param body tariff prices object
     */
    public void setBody(GServiceRecording body) {
        this.body = body;
    }
}
