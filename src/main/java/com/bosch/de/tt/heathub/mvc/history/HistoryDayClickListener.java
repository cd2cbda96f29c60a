/*
 * Day button handler. It passes CHART_DAY to selectChartType, empties the chart through clearChart
 * and has the history model build valid records from controller.records for a day.
 */
package com.bosch.de.tt.heathub.mvc.history;

import android.view.View;

import com.bosch.de.tt.heathub.mvp.history.ChartType;

/**
 * Selects the day button and reloads the chart for a day.
 */
public class HistoryDayClickListener implements View.OnClickListener {

    public HistoryController controller;

    public HistoryDayClickListener(HistoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        HistoryController.selectChartType(controller, ChartType.CHART_DAY);
        HistoryController.clearChart(controller);
        ((HistoryModel) controller.heatHubModel).createValidRecords(controller.records, ChartType.CHART_DAY);
    }
}
