/*
 * Hot water holiday modes, each with the name the gateway reports. fromStringRepresentation turns
 * a reported name into a constant by scanning values() in order.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * What a hot water circuit does during an EMS holiday mode.
 */
public enum EMSHolidayModeDHWMode {
    EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED("UNDEFINED"),
    EMS_HOLIDAY_MODE_DHW_MODE_OFF("OFF"),
    EMS_HOLIDAY_MODE_DHW_MODE_ECO("ECO");

    public final String stringRepresentation;

    EMSHolidayModeDHWMode(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    public String getStringRepresentation() {
        return stringRepresentation;
    }

    /**
     * The mode the gateway reports under this name; UNDEFINED for any other name.
     */
    public static EMSHolidayModeDHWMode fromStringRepresentation(String value) {
        for (EMSHolidayModeDHWMode mode : values()) {
            // Exact, case-sensitive match. Null, an unknown name and the name UNDEFINED all give
            // EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED.
            if (mode.stringRepresentation.equals(value)) {
                return mode;
            }
        }
        return EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED;
    }
}
