/*
 * Month button handler. It passes CHART_MONTH to selectChartType, empties the chart through
 * clearChart and has the history model build valid records from controller.records for a month.
 */
package com.bosch.de.tt.heathub.mvc.history;

import android.view.View;

import com.bosch.de.tt.heathub.mvp.history.ChartType;

/**
 * Selects the month button and reloads the chart for a month.
 */
public class HistoryMonthClickListener implements View.OnClickListener {

    public HistoryController controller;

    public HistoryMonthClickListener(HistoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        HistoryController.selectChartType(controller, ChartType.CHART_MONTH);
        HistoryController.clearChart(controller);
        ((HistoryModel) controller.heatHubModel).createValidRecords(controller.records, ChartType.CHART_MONTH);
    }
}
