/*
 * Turns a day's list of relative prices into the leaf colour for the current hour. The list is
 * indexed by the hour of day that TimeUtils reads in the device's default time zone.
 */
package com.bosch.de.tt.heathub.util;

import java.util.Date;
import java.util.List;

/**
 * TBSO (tariff based switch optimisation): the leaf colour shown for the current hour.
 */
public class TBSOUtils {

    /**
     * The order is fixed: the home screen picks the leaf icon by ordinal.
     */
    public enum TBSOColorStatus {
        COLOR_OPTIMIZED,
        COLOR_REGULAR,
        COLOR_INACTIVE,
        COLOR_NONE
    }

    /**
     * Returns the constant's name, for example "COLOR_REGULAR"; a null status throws
     * NullPointerException.
     */
    public static String convertToString(TBSOColorStatus status) {
        return status.name();
    }

    /**
     * Optimized when the relative price of the hour of time (one value per hour of the day) is
     * 1.0, as the history chart marks its optimized hours, regular otherwise; inactive when that
     * hour has no price.
     */
    public static TBSOColorStatus getCurrentTBSOColorStatus(List<Float> relativePrices, Date time) {
        int hour = TimeUtils.timeToHourOfDay(time);
        // A list of 24 prices covers every hour, while a shorter or empty list makes the later
        // hours inactive. This method never returns COLOR_NONE.
        if (hour >= relativePrices.size()) {
            return TBSOColorStatus.COLOR_INACTIVE;
        }
        // The Float is unboxed and compared exactly, so 0.9999 counts as regular and a null entry
        // throws NullPointerException.
        return relativePrices.get(hour) == 1.0f
                ? TBSOColorStatus.COLOR_OPTIMIZED
                : TBSOColorStatus.COLOR_REGULAR;
    }
}
