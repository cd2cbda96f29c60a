/*
 * Immutable float value with its allowed range and unit, all set once in the constructor.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * A measured or set value with its allowed range and unit.
 */
public class Measurement {

    /**
     * Stored as passed, without clamping to minValue and maxValue.
     */
    public final float value;
    public final float minValue;
    public final float maxValue;
    public final String unit;

    public Measurement(float value, float minValue, float maxValue, String unit) {
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = unit;
    }

    public float getValue() {
        return value;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public String getUnit() {
        return unit;
    }
}
