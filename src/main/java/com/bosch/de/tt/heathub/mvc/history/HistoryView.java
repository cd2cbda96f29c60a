/*
 * Draws history data through two fragments, a chart and a filter list, which it looks up by id in
 * the hosting activity. The context must be an Activity, a FragmentActivity, a HistoryController
 * and a HeatHubController, since each method casts it. refresh shows or hides the loading
 * indicator and keeps the model. It then sends either the checked records and the chart type to
 * the chart fragment or all records to the filter fragment, depending on the controller's isChart.
 * All fragment work is passed to runOnUiThread, so the methods can be called from callbacks off
 * the UI thread.
 */
package com.bosch.de.tt.heathub.mvc.history;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.heating.history.common.shared.ui.callbacks.ChartResetRunnable;
import app.heating.history.common.shared.ui.callbacks.ChartUpdateRunnable;
import app.heating.history.common.shared.ui.callbacks.FilterResetRunnable;
import app.heating.history.common.shared.ui.callbacks.FilterUpdateRunnable;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.HeatHubController;
import com.bosch.de.tt.heathub.mvc.HeatHubModel;
import com.bosch.de.tt.heathub.mvc.HeatHubView;
import com.bosch.de.tt.heathub.mvc.fragment.HistoryChartFragment;
import com.bosch.de.tt.heathub.mvc.fragment.HistoryFilterFragment;
import com.bosch.de.tt.heathub.mvp.history.ChartType;

import java.util.List;

public class HistoryView extends HeatHubView {

    public Context context;
    public HistoryModel model;

    /**
     * Constructor setting the android context as parent.
     * @param context Parent from this view.
     */
    public HistoryView(Context context) {
        this.context = context;
    }

    /**
     * Method to clean the chart.
     */
    public void cleanChart() {
        // The fragment is looked up on the calling thread, and only cleanChart itself runs on the
        // UI thread.
        final HistoryChartFragment fragment = (HistoryChartFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.history_chart_fragment);

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.cleanChart();
            }
        });
    }

    @Override
    public void refresh(HeatHubModel model, boolean loading) {
        refreshLoadingState(loading);
        // Any model that is not a HistoryModel makes this cast throw a ClassCastException.
        this.model = (HistoryModel) model;

        HistoryController historyController = (HistoryController) context;

        if (historyController.isChart()) {

            final List<HistoryRecord> checkedRecords = this.model.getListRecordsChecked();
            // The chart type comes from the static field that HistoryModel.createValidRecords
            // sets, not from the model passed in.
            final ChartType chartType = HistoryModel.getChartType();
            final HistoryChartFragment fragment = (HistoryChartFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.history_chart_fragment);

            ((Activity) context).runOnUiThread(new ChartUpdateRunnable(this, fragment, chartType, checkedRecords));
        } else {
            final List<HistoryRecord> records = this.model.getListOfRecords();
            final HistoryFilterFragment fragment = (HistoryFilterFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.history_filter_fragment);

            ((Activity) context).runOnUiThread(new FilterUpdateRunnable(this, records, fragment));
        }
    }

    /**
     * Shows or hides the loading indicator on the UI thread.
     */
    public synchronized void refreshLoadingState(boolean isLoading) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isLoading is captured when the method is called, so the runnable uses that value
                // even if it runs later.
                if (isLoading) {
                    ((HeatHubController) context).showLoading();
                } else {
                    ((HeatHubController) context).hideLoading();
                }
            }
        });
    }

    /**
     * Method to reset the checks.
     */
    public void resetChecks() {
        final HistoryFilterFragment fragment = (HistoryFilterFragment) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.history_filter_fragment);

        ((Activity) context).runOnUiThread(new FilterResetRunnable(this, fragment));

        // Called off the UI thread, the filter reset is posted before the chart reset, so it runs
        // first.
        final HistoryChartFragment historyChartFragment = (HistoryChartFragment) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.history_chart_fragment);

        ((Activity) context).runOnUiThread(new ChartResetRunnable(this, historyChartFragment));
    }
}
