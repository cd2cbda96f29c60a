/*
 * Holds a recording's sample rate as Gson fills it from JSON keys "value", "unit" and "offsetMS".
 * Accessors only store and return fields; semanticCheck, run after filling, throws
 * SemanticException if any of the three is null.
 */
package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * SampleRate class (GService tariffs prices).
 *
 */
public class GServiceSampleRate {
    @SerializedName("value")
    public Float value;

    @SerializedName("unit")
    public String unit;

    /**
     * Kept as a String, so no number format is enforced here.
     */
    @SerializedName("offsetMS")
    public String offsetMS;

    public String getOffsetMS() {
        return offsetMS;
    }

    public String getUnit() {
        return unit;
    }

    public Float getValue() {
        return value;
    }

    /**
     * Checks all values of Sample Rate class. Throws Exception for semantic error
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    public void semanticCheck() throws SemanticException {
        // Checks stop at the first null; an empty unit or offset string, or a value of zero, still
        // passes.
        if (value == null) {
            throw new SemanticException();
        }
        if (unit == null) {
            throw new SemanticException();
        }
        if (offsetMS == null) {
            throw new SemanticException();
        }
    }

    public void setOffsetMS(String offsetMS) {
        this.offsetMS = offsetMS;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
