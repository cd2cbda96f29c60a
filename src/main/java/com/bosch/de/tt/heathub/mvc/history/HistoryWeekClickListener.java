/*
 * Week button handler. It passes CHART_WEEK to selectChartType, empties the chart through
 * clearChart and has the history model build valid records from controller.records for a week.
 */
package com.bosch.de.tt.heathub.mvc.history;

import android.view.View;

import com.bosch.de.tt.heathub.mvp.history.ChartType;

/**
 * Selects the week button and reloads the chart for a week.
 */
public class HistoryWeekClickListener implements View.OnClickListener {

    public HistoryController controller;

    public HistoryWeekClickListener(HistoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        HistoryController.selectChartType(controller, ChartType.CHART_WEEK);
        HistoryController.clearChart(controller);
        ((HistoryModel) controller.heatHubModel).createValidRecords(controller.records, ChartType.CHART_WEEK);
    }
}
