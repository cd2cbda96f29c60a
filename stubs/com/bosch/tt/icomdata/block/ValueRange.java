// Stand-in for the gateway library's value range; not the real library.
package com.bosch.tt.icomdata.block;

/**
 * The lowest and highest value a setpoint may take.
 */
public class ValueRange {

    private final float minValue;
    private final float maxValue;

    public ValueRange(float minValue, float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }
}
