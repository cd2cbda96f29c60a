/*
 * Heating holiday modes, each with the name the gateway reports. fromStringRepresentation turns a
 * reported name into a constant by scanning values() in order.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * What a heating circuit does during an EMS holiday mode.
 */
public enum EMSHolidayModeHCMode {
    EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED("UNDEFINED"),
    EMS_HOLIDAY_MODE_HC_MODE_OFF("OFF"),
    EMS_HOLIDAY_MODE_HC_MODE_ECO("ECO"),
    EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP("FIX_TEMP");

    public final String stringRepresentation;

    EMSHolidayModeHCMode(String stringRepresentation) {
        this.stringRepresentation = stringRepresentation;
    }

    public String getStringRepresentation() {
        return stringRepresentation;
    }

    /**
     * The mode the gateway reports under this name; UNDEFINED for any other name.
     */
    public static EMSHolidayModeHCMode fromStringRepresentation(String value) {
        for (EMSHolidayModeHCMode mode : values()) {
            // Exact, case-sensitive match, so fix_temp is not FIX_TEMP. Null, an unknown name and
            // UNDEFINED all give EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED.
            if (mode.stringRepresentation.equals(value)) {
                return mode;
            }
        }
        return EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED;
    }
}
