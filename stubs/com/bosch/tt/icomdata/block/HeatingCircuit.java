// Stand-in for the gateway library's heating circuit; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A heating circuit ("/heatingCircuits/hc1"); room setpoints from 5 to 30 degrees in steps of 0.5.
 */
public class HeatingCircuit extends Circuit {

    private FloatValue roomtemperature;
    private FloatValue actualSupplyTemperature;
    private FloatValue supplyTemperatureSetpoint;
    private FloatValue temperatureRoomSetpoint;
    private CANHolidayMode holidayMode;

    public HeatingCircuit(Path id) {
        super(id, new ValueRange(5.0F, 30.0F), 0.5F);
    }

    public FloatValue getRoomtemperature() {
        return roomtemperature;
    }

    public void setRoomtemperature(FloatValue roomtemperature) {
        this.roomtemperature = roomtemperature;
    }

    public FloatValue getActualSupplyTemperature() {
        return actualSupplyTemperature;
    }

    public void setActualSupplyTemperature(FloatValue actualSupplyTemperature) {
        this.actualSupplyTemperature = actualSupplyTemperature;
    }

    public FloatValue getSupplyTemperatureSetpoint() {
        return supplyTemperatureSetpoint;
    }

    public void setSupplyTemperatureSetpoint(FloatValue supplyTemperatureSetpoint) {
        this.supplyTemperatureSetpoint = supplyTemperatureSetpoint;
    }

    public FloatValue getTemperatureRoomSetpoint() {
        return temperatureRoomSetpoint;
    }

    public void setTemperatureRoomSetpoint(FloatValue temperatureRoomSetpoint) {
        this.temperatureRoomSetpoint = temperatureRoomSetpoint;
    }

    public CANHolidayMode getHolidayMode() {
        return holidayMode;
    }

    public void setHolidayMode(CANHolidayMode holidayMode) {
        this.holidayMode = holidayMode;
    }

    /**
     * Sets the holiday mode from the dates as shown to the user ("dd MMMM yyyy"), stored as
     * "yyyy-MM-dd/yyyy-MM-dd", and its activated state.
     */
    public void setHolidayMode(String startDate, String endDate, boolean activated) {
        if (holidayMode == null) {
            holidayMode = new CANHolidayMode(new RefEnumTemplate());
        }
        holidayMode.setActivatedStatus(new StringValue(String.valueOf(activated)));
        holidayMode.setStartAndEndDate(new StringValue(toGatewayDate(startDate) + "/" + toGatewayDate(endDate)));
    }

    /**
     * Ends the holiday mode; its dates are kept.
     */
    public void cancelHolidayMode() {
        if (holidayMode != null) {
            holidayMode.setActivatedStatus(new StringValue("false"));
        }
    }

    private static String toGatewayDate(String shownDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                    new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).parse(shownDate));
        } catch (ParseException e) {
            return shownDate;
        }
    }
}
