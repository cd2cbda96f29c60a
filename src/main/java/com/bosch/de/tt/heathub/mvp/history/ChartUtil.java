/*
 * Maps a chart type to the correction factor that the configuration service holds for it, and
 * fetches that service from ServiceFactory on every call.
 */
package com.bosch.de.tt.heathub.mvp.history;

import com.bosch.de.tt.heathub.service.ConfigurationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;

/**
 * Helpers for the history chart.
 */
public class ChartUtil {

    /**
     * Gets the factor that scales the recorded values of a chart type, as configured.
     *
     * @param chartType the chart type
     * @return the day, week or month correction factor
     */
    public static float getCorrectionFactor(ChartType chartType) {
        // ServiceFactory.init must have run first, or getInstance returns null and this line
        // throws NullPointerException.
        final ConfigurationService configuration = ServiceFactory.getInstance().getConfigurationService();
        // A null chartType throws NullPointerException here; CHART_DAY shares the default branch,
        // so it reads the day factor.
        switch (chartType) {
            case CHART_WEEK:
                return configuration.getWeekCorrectionFactor();
            case CHART_MONTH:
                return configuration.getMonthCorrectionFactor();
            case CHART_DAY:
            default:
                return configuration.getDayCorrectionFactor();
        }
    }
}
