/*
 * Maps the system-type name a gateway reports to one of three constants, and folds every unknown
 * name, null included, into SYSTEM_TYPE_UNSUPPORTED so callers always get a non-null value.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * The kind of heat source behind the gateway.
 */
public enum SystemType {
    SYSTEM_TYPE_UNSUPPORTED("unsupported"),
    SYSTEM_TYPE_BOILER("boiler"),
    SYSTEM_TYPE_HEAT_PUMP("heatPump");

    public final String stringRepresentation;

    SystemType(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    /**
     * The name the gateway reports and the configuration file is keyed by.
     */
    public String getStringRepresentation() {
        return stringRepresentation;
    }

    /**
     * The system type the gateway reports under this name; SYSTEM_TYPE_UNSUPPORTED for any other
     * name.
     */
    public static SystemType fromStringRepresentation(String value) {
        // The scan calls equals on each constant's own string, so a null value matches nothing and
        // falls through; the match is case-sensitive, e.g. "heatPump" gives SYSTEM_TYPE_HEAT_PUMP
        // but "HeatPump" gives the unsupported type.
        for (SystemType systemType : values()) {
            if (systemType.stringRepresentation.equals(value)) {
                return systemType;
            }
        }
        return SYSTEM_TYPE_UNSUPPORTED;
    }
}
