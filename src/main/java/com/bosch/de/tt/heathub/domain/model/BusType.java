/*
 * Bus types, each with the name the gateway uses for it. Lookup by name scans values() in
 * declaration order.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * The bus of the heating system behind the gateway. The order is fixed: screens switch on the
 * ordinal (1 is CAN, 2 and 3 are EMS).
 */
public enum BusType {
    BUS_TYPE_UNSUPPORTED("unsupported"),
    BUS_TYPE_CAN("CAN"),
    BUS_TYPE_EMS1("EMS"),
    BUS_TYPE_EMS2("EMS2");

    public final String stringRepresentation;

    BusType(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    /**
     * The name the gateway reports and the configuration file is keyed by.
     */
    public String getStringRepresentation() {
        return stringRepresentation;
    }

    /**
     * The bus type the gateway reports under this name; BUS_TYPE_UNSUPPORTED for any other name.
     */
    public static BusType fromStringRepresentation(String value) {
        for (BusType busType : values()) {
            // Exact, case-sensitive match, so EMS2 finds BUS_TYPE_EMS2 and not BUS_TYPE_EMS1. A
            // null value matches nothing and gives BUS_TYPE_UNSUPPORTED.
            if (busType.stringRepresentation.equals(value)) {
                return busType;
            }
        }
        return BUS_TYPE_UNSUPPORTED;
    }
}
