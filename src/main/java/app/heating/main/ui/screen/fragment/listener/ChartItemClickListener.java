/*
 * Item click handler for the chart legend. The clicked cell's label picks which data sets to
 * toggle, then the chart is refreshed so the change shows.
 */
package app.heating.main.ui.screen.fragment.listener;

import android.view.View;
import android.widget.AdapterView;

import com.bosch.de.tt.heathub.mvc.fragment.HistoryChartFragment;

import d.e.a.a.e.f_2;

/**
 * A click on a legend cell shows or hides the chart's series of that cell.
 */
public class ChartItemClickListener implements AdapterView.OnItemClickListener {

    public HistoryChartFragment fragment;

    public ChartItemClickListener(HistoryChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no chart data there is nothing to toggle, so the method returns without a refresh.
        if (fragment.chart.data == null) {
            return;
        }
        // position indexes chartDataList, so the legend cells must follow that list's order.
        final String label = fragment.chartDataList.get(position).getLabel();
        for (final f_2 dataSet : fragment.chart.data.f()) {
            // Every entry whose c equals the label flips, so entries sharing a label toggle
            // together.
            if (label.equals(dataSet.c)) {
                dataSet.visible = !dataSet.visible;
            }
        }
        fragment.refreshChart();
    }
}
