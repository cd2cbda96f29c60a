/*
 * Gson model of one configuration file: the HC and DHW operation modes, the chart correction
 * factors, the time precision and the cumulative flag. SerializedName binds each field to its JSON
 * key.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * The configuration of one bus and system type, as read from assets/config.
 */
public class Configuration {

    /**
     * Keys absent from the JSON keep Gson's defaults: null arrays, 0 for the factors and the
     * precision, and false for cumulative.
     */
    @SerializedName("hc_operation_modes")
    public OperationModeConfig[] hcOperationModes;

    @SerializedName("dhw_operation_modes")
    public OperationModeConfig[] dhwOperationModes;

    /**
     * For example, a file without week_correction_factor makes getWeekCorrectionFactor return 0.
     */
    @SerializedName("day_correction_factor")
    public float dayCorrectionFactor;

    @SerializedName("week_correction_factor")
    public float weekCorrectionFactor;

    @SerializedName("month_correction_factor")
    public float monthCorrectionFactor;

    @SerializedName("time_precision")
    public int timePrecision;

    @SerializedName("cumulative")
    public boolean cumulative;

    public OperationModeConfig[] getHcOperationModes() {
        return hcOperationModes;
    }

    public OperationModeConfig[] getDhwOperationModes() {
        return dhwOperationModes;
    }

    public float getDayCorrectionFactor() {
        return dayCorrectionFactor;
    }

    public float getWeekCorrectionFactor() {
        return weekCorrectionFactor;
    }

    public float getMonthCorrectionFactor() {
        return monthCorrectionFactor;
    }

    public int getTimePrecision() {
        return timePrecision;
    }

    public boolean isCumulative() {
        return cumulative;
    }
}
