/*
 * Immutable value object for one circuit's EMS holiday mode, built whole through the constructor.
 * The nested HolidayMode keeps the period as the gateway's date strings, not as parsed dates.
 */
package com.bosch.de.tt.heathub.domain.model;

/**
 * The EMS holiday mode active for a circuit: its period, what heating and hot water do, and the
 * fixed temperature of the FIX_TEMP heating mode.
 */
public class EMSHolidayModeConfiguration {

    public final HolidayMode holidayMode;
    public final EMSHolidayModeHCMode hcMode;
    public final EMSHolidayModeDHWMode dhwMode;
    /**
     * The set value, with its range and unit, for the FIX_TEMP heating mode.
     */
    public final Measurement fixTemperature;

    public EMSHolidayModeConfiguration(HolidayMode holidayMode, EMSHolidayModeHCMode hcMode,
                                       EMSHolidayModeDHWMode dhwMode, Measurement fixTemperature) {
        this.holidayMode = holidayMode;
        this.hcMode = hcMode;
        this.dhwMode = dhwMode;
        this.fixTemperature = fixTemperature;
    }

    public HolidayMode getHolidayMode() {
        return holidayMode;
    }

    public EMSHolidayModeHCMode getHcMode() {
        return hcMode;
    }

    public EMSHolidayModeDHWMode getDhwMode() {
        return dhwMode;
    }

    public Measurement getFixTemperature() {
        return fixTemperature;
    }

    /**
     * The period of a holiday mode, start and end date as the gateway gives them (yyyy-MM-dd).
     */
    public static class HolidayMode {

        /**
         * Kept as strings. In the fixed-width yyyy-MM-dd form, string order equals date order, so
         * the two dates compare correctly without parsing.
         */
        public final String startDate;
        public final String endDate;

        public HolidayMode(String startDate, String endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
