/*
 * Names a history chart's span; ChartUtil maps each one to its correction factor.
 */
package com.bosch.de.tt.heathub.mvp.history;

/**
 * The interval a history chart shows.
 */
public enum ChartType {
    CHART_DAY,
    CHART_WEEK,
    CHART_MONTH
}
