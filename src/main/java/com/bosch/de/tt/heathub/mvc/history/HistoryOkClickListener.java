/*
 * Confirm handler of the history filter. It replaces the controller's records with entries
 * collected from the filter fragment's list and switches the controller to its chart display with
 * a back button. It then has the model build records for the chart type already chosen.
 */
package com.bosch.de.tt.heathub.mvc.history;

import android.view.View;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.fragment.HistoryFilterFragment;
import com.bosch.de.tt.heathub.mvp.history.ChartType;

import java.util.ArrayList;

/**
 * Collects the ticked filters and shows their chart for the chosen chart type.
 */
public class HistoryOkClickListener implements View.OnClickListener {

    public HistoryController controller;

    public HistoryOkClickListener(HistoryController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        final HistoryFilterFragment filterFragment = (HistoryFilterFragment) controller
                .getSupportFragmentManager().findFragmentById(R.id.history_filter_fragment);
        // controller.records is replaced by an empty list before collectSelectedRecords runs, and
        // the day, week and month handlers reuse that list afterwards.
        controller.records = new ArrayList<>();
        controller.collectSelectedRecords(filterFragment.adapter.getListHistoryRecord());

        final ChartType chartType = controller.getChartType();
        controller.setChart(true);
        controller.showChartLayout(true);
        controller.showBackButton(true);
        HistoryController.selectChartType(controller, chartType);
        HistoryController.clearChart(controller);
        ((HistoryModel) controller.heatHubModel).createValidRecords(controller.records, chartType);
    }
}
