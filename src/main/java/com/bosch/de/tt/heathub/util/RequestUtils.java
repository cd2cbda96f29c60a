/*
 * Holds the request paths and values that depend on the gateway, so callers don't branch on the
 * bus type themselves.
 */
package com.bosch.de.tt.heathub.util;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;

import java.util.List;

/**
 * Request paths that differ between gateways.
 */
public class RequestUtils {

    /**
     * The sub-path of a circuit naming its active switch program.
     */
    public static String getActiveSwitchProgramPath(BusType busType, Circuit circuit) {
        // Returns the same sub-path for every bus type and circuit.
        return "activeSwitchProgram";
    }

    /**
     * The sub-path of a circuit listing its switch programs.
     */
    public static String getSwitchProgramsPath(BusType busType, Circuit circuit) {
        // Returns the same sub-path for every bus type and circuit.
        return "switchPrograms";
    }

    /**
     * CAN gateways give the outdoor temperature under outdoorTemperatures/t1, EMS gateways under
     * temperatures/outdoor_t1.
     */
    public static Path getOutdoorTemperaturePath(BusType busType) {
        // Any bus type other than BUS_TYPE_CAN, null included, gets the second path.
        return busType == BusType.BUS_TYPE_CAN
                ? RequestService.createOutdoorTemperatureT1()
                : RequestService.createOutdoorTemperaturePath();
    }

    /**
     * The allowed value spelling state (e.g. "on" matches "On"), or null when none does.
     */
    public static String matchStringStateWithAllowedValues(String state, List<String> allowedValues) {
        // The first case-insensitive match wins. A null state matches nothing, and so does an
        // empty list.
        for (String allowedValue : allowedValues) {
            if (allowedValue.equalsIgnoreCase(state)) {
                return allowedValue;
            }
        }
        return null;
    }
}
