/*
 * Runnable posted to clear the history chart. Running it only calls the fragment's resetChart, so
 * it must run where that fragment's views may be touched.
 */
package app.heating.history.common.shared.ui.callbacks;

import com.bosch.de.tt.heathub.mvc.fragment.HistoryChartFragment;
import com.bosch.de.tt.heathub.mvc.history.HistoryView;

/**
 * Empties the chart and its legend (on the UI thread).
 */
public class ChartResetRunnable implements Runnable {

    public HistoryChartFragment fragment;

    public ChartResetRunnable(HistoryView view, HistoryChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.resetChart();
    }
}
