// Stand-in for the gateway library's circuit; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;

/**
 * A circuit of the gateway (e.g. "/heatingCircuits/hc1") with what has been read of it.
 */
public abstract class Circuit {

    private final Path id;
    private final ValueRange temperatureRange;
    private final float temperatureIncrement;
    private StringValue activeSwitchProgram;
    private StringValue operationMode;
    private SwitchProgram switchProgram;

    protected Circuit(Path id, ValueRange temperatureRange, float temperatureIncrement) {
        this.id = id;
        this.temperatureRange = temperatureRange;
        this.temperatureIncrement = temperatureIncrement;
    }

    public Path getId() {
        return id;
    }

    /**
     * @return the reference to the circuit's switch programs, "&lt;id&gt;/switchPrograms"
     */
    public Reference getSwitchPrograms() {
        return new Reference(id.appendPathComponent("switchPrograms").toString());
    }

    /**
     * @return the name of the active switch program (e.g. "A"), null before it is read
     */
    public String currentSwitchProgramName() {
        return activeSwitchProgram == null ? null : activeSwitchProgram.getValue();
    }

    public StringValue getActiveSwitchProgram() {
        return activeSwitchProgram;
    }

    public void setActiveSwitchProgram(StringValue activeSwitchProgram) {
        this.activeSwitchProgram = activeSwitchProgram;
    }

    public StringValue getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(StringValue operationMode) {
        this.operationMode = operationMode;
    }

    public SwitchProgram getSwitchProgram() {
        return switchProgram;
    }

    public void setSwitchProgram(SwitchProgram switchProgram) {
        this.switchProgram = switchProgram;
    }

    /**
     * @return the range a free setpoint of this circuit may take
     */
    public ValueRange getTemperatureRange() {
        return temperatureRange;
    }

    /**
     * @return the step in which this circuit's setpoints change
     */
    public float getTemperatureIncrement() {
        return temperatureIncrement;
    }
}
