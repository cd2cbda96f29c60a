/*
 * One recording point mapped by Gson from JSON keys "c" and "y"; it does no checks of its own.
 */
package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.google.gson.annotations.SerializedName;

/**
 * Recording data class (GService tariffs prices).
 *
 */
public class GServiceRecordingData {
    /**
     * Boxed, so a key missing from the JSON stays null rather than zero.
     */
    @SerializedName("c")
    public Float c;

    @SerializedName("y")
    public Float y;

    public Float getC() {
        return c;
    }

    public Float getY() {
        return y;
    }

    public void setC(Float c) {
        this.c = c;
    }

    public void setY(Float y) {
        this.y = y;
    }
}
