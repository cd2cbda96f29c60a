/*
 * Mutable holder of the four temperatures a dialer reads. DraggableDialerView writes
 * setpointTemperature into it directly, and nothing here checks that min is below max; DialerView
 * skips the fill when it is not.
 */
package shared.ui.common.dialer.view;

/**
 * Temperatures a dialer shows: the actual one and the setpoint on a scale from min to max.
 */
public class TemperatureDataModel {
    public float actualTemperature;
    public float setpointTemperature;
    public float minTemperature;
    public float maxTemperature;

    public TemperatureDataModel(float actualTemperature, float setpointTemperature,
                                float minTemperature, float maxTemperature) {
        this.actualTemperature = actualTemperature;
        this.setpointTemperature = setpointTemperature;
        this.minTemperature = minTemperature;
        this.maxTemperature = maxTemperature;
    }
}
