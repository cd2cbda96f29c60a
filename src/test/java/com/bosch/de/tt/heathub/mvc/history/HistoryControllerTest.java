/*
 * Exercises the history screen against the demo session: choosing data types in the filter list,
 * loading day, week and month charts, going back to the filters, tariff bars, a gateway with
 * several heating circuits, week requests at a year boundary, record sorting and sample
 * validation. Each test signs in with the demo dump first; openHistory then builds the controller,
 * finds the filter and chart fragments and waits until the filter adapter exists. The tests drive
 * the screen only through tick and showChart, and showChart blocks until a new legend adapter
 * replaces the old one, because chart data arrives asynchronously.
 */
package com.bosch.de.tt.heathub.mvc.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.bosch.de.tt.heathub.DemoSession;
import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.fragment.HistoryChartFragment;
import com.bosch.de.tt.heathub.mvc.fragment.HistoryFilterFragment;
import com.bosch.de.tt.heathub.mvc.history.HistoryRecord.HistoryDataType;
import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.Record;
import com.bosch.tt.icomdata.pojo.RecordTemplate;

import d.e.a.a.e.b_2;
import d.e.a.a.e.m;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The history screen after the demo sign-in (gateway time 2025-01-15 14:30, a Wednesday).
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryControllerTest {

    private HistoryController history;
    private HistoryFilterFragment filters;
    private HistoryChartFragment chart;

    @Before
    public void signIn() {
        // Runs before each test so every openHistory sees a signed-in gateway; the heat-pump test
        // opens another gateway on top of it.
        DemoSession.signIn(DemoSession.DUMP);
    }

    private void openHistory() {
        history = Robolectric.buildActivity(HistoryController.class).setup().get();
        filters = (HistoryFilterFragment) history.getSupportFragmentManager().findFragmentById(R.id.history_filter_fragment);
        chart = (HistoryChartFragment) history.getSupportFragmentManager().findFragmentById(R.id.history_chart_fragment);
        // The filter adapter is filled asynchronously, so no test may tick a type before it
        // exists.
        DemoSession.waitFor(() -> filters.adapter != null);
    }

    @Test
    public void filtersChartIntervalsAndBack() throws Exception {
        openHistory();
        Set<HistoryDataType> types = EnumSet.noneOf(HistoryDataType.class);
        filters.adapter.getListHistoryRecord().forEach(record -> types.add(record.getDataType()));
        // The dump offers every HistoryDataType, and OK stays disabled until at least one type is
        // ticked.
        assertEquals(EnumSet.allOf(HistoryDataType.class), types);
        assertFalse(history.okButton.isEnabled());

        tick(HistoryDataType.HEATING_CIRCUITS);
        assertTrue(history.okButton.isEnabled());
        tick(HistoryDataType.OUTDOOR);
        showChart(history.okButton);

        assertEquals(View.VISIBLE, history.chartLayout.getVisibility());
        assertTrue(history.dayButton.isSelected());
        // Day: one point per hour up to 14:00, y / c of the dump's hourly samples (82.0 / 4, 8.0 / 4).
        assertEquals(2, chart.chart.data.j.i.size());
        assertSeries(0, 14, 20.5f);
        assertSeries(1, 14, 2.0f);
        // The legend grid has one cell per series, in the same order as the series.
        assertEquals(2, chart.gridView.getAdapter().getCount());
        assertEquals("Heating circuit 1 room temperature", label(0));
        assertEquals("Outdoor temperature", label(1));

        // Week: four points a day from Sunday to Tuesday 12:00, one x-axis label per day.
        showChart(history.weekButton);
        assertTrue(history.weekButton.isSelected());
        // Four points a day on Sunday and Monday plus two on Tuesday before 12:00 give 4 + 4 + 2 =
        // 10.
        assertSeries(0, 10, 20.0f);
        assertEquals(7, chart.xAxis.labelCount);
        // Month: one point a day up to the 15th.
        showChart(history.monthButton);
        // Days 1 to 15 give 15 entries for the outdoor series.
        assertSeries(1, 15, -2.0f);

        // Back from the chart returns to the filter layout and resets the selections, the OK
        // button, the chart data and the legend; idling runs the posted work first.
        history.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, history.filterLayout.getVisibility());
        assertTrue(filters.adapter.getListHistoryRecord().stream().noneMatch(HistoryRecord::isSelected));
        assertFalse(history.okButton.isEnabled());
        assertNull(chart.chart.data);
        assertNull(chart.gridView.getAdapter());

        // The filters are offered again after the model was emptied by the last load.
        tick(HistoryDataType.DHW_CIRCUITS);
        showChart(history.okButton);
        // Only one series appears, so the types ticked before going back were cleared.
        assertEquals(1, chart.chart.data.j.i.size());
        assertSeries(0, 14, 54.0f);
    }

    @Test
    public void tariffBarsAreColouredByOptimizedHourAndOnlyInTheDayChart() throws Exception {
        openHistory();
        tick(HistoryDataType.OUTDOOR);
        tick(HistoryDataType.SMARTGRID);
        showChart(history.okButton);

        b_2 bars = chart.chart.data.k.i.get(0);
        // Relative price 1.0 (11:00) marks an optimized hour; the bars carry the tariff's currency.
        assertEquals(history.getColor(R.color.darkGreen), bars.color(11));
        // Hour 10 is not an optimized hour and keeps the ordinary bar colour.
        assertEquals(history.getColor(R.color.strongBlue), bars.color(10));
        assertEquals(0.8f, bars.entries.get(0).value, 0.001f);
        assertEquals("EUR", bars.entries.get(0).data);
        // The day chart highlights the gateway's current hour, 14 for its 14:30 clock.
        assertEquals(14, chart.chart.highlightX);

        showChart(history.weekButton);
        // The week chart carries no bar data, and only the outdoor line remains.
        assertNull(chart.chart.data.k);
        assertEquals(1, chart.chart.data.j.i.size());
    }

    @Test
    public void gatewayWithoutDateTimeOpensHomeAndChartsEachHeatingCircuit() throws Exception {
        // An EMS2 heat pump with three recorded heating circuits and a tariff, and no date-time.
        AlternativeHomeController home = DemoSession.open("gateway_heat_pump.json", AlternativeHomeController.class);
        // The home screen must finish loading the heat-pump gateway before the history screen
        // reads it.
        DemoSession.waitFor(() -> home.loadingView.getVisibility() == View.GONE);
        openHistory();

        tick(HistoryDataType.HEATING_CIRCUITS);
        showChart(history.okButton);
        // One legend cell per recorded heating circuit; the month chart keeps all three.
        assertEquals(3, chart.gridView.getAdapter().getCount());
        for (int circuit = 1; circuit <= 3; circuit++) {
            assertEquals("Heating circuit " + circuit + " room temperature", label(circuit - 1));
        }
        showChart(history.monthButton);
        assertEquals(3, chart.gridView.getAdapter().getCount());
    }

    @Test
    public void weekAtTheTurnOfTheYearIsAskedForInItsOwnYear() throws Exception {
        openHistory();
        // The demo provider is wrapped so every GET path is recorded while all calls are still
        // passed on and charts keep loading.
        final ComProvider demo = MessageRepository.getInst().provider;
        // Synchronized because the provider may be called from a thread other than the test's.
        final List<String> asked = Collections.synchronizedList(new ArrayList<>());
        MessageRepository.getInst().provider = new ComProvider() {
            public void get(String path, MessageListener listener) {
                asked.add(path);
                demo.get(path, listener);
            }

            public void put(String path, String body, MessageListener listener) {
                demo.put(path, body, listener);
            }

            public void disconnect(MessageListener listener) {
                demo.disconnect(listener);
            }
        };
        // Tuesday 30 December 2025 lies in the first week of 2026.
        HeatHubData.setGatewayFullDateTime("2025-12-30T10:00:00");
        tick(HistoryDataType.OUTDOOR);
        showChart(history.okButton);
        showChart(history.weekButton);
        // The interval is written as year, "-W" and week number, and the year is the week's own
        // ISO-8601 week year rather than the calendar year of the date.
        assertTrue(asked.contains("/recordings/system/sensors/temperatures/outdoor_t1?interval=2026-W1"));
    }

    @Test
    public void tariffSortsAfterTheOtherRecordsWhateverTheirOrder() {
        HistoryRecord tariff = new HistoryRecord(new PathID("gservice_tariff/relativePrice/1"), null, HistoryDataType.SMARTGRID);
        HistoryRecord outdoor = new HistoryRecord(new PathID("system/sensors/temperatures/outdoor_t1"), null, HistoryDataType.OUTDOOR);
        for (List<HistoryRecord> records : Arrays.asList(Arrays.asList(tariff, outdoor), Arrays.asList(outdoor, tariff))) {
            // Sorting uses HistoryRecord's natural order; both input orders end with outdoor first
            // and the tariff last.
            Collections.sort(records);
            assertEquals(Arrays.asList(outdoor, tariff), records);
        }
    }

    @Test
    public void implausibleOrUncountedSamplesBecomeZero() {
        List<Record> samples = new ArrayList<>();
        // Each row is value then count, and RecordTemplate takes them the other way round, count
        // first.
        for (float[] sample : new float[][] {{45, 1}, {-60, 1}, {250, 1}, {7, 0}, {-5, 1}}) {
            samples.add(new Record(new RecordTemplate((int) sample[1], sample[0])));
        }
        // For heating circuits 45, -60 and -5 stay while 250 and the count-0 sample 7 become 0;
        // outdoor also zeroes -60, and solar yield keeps 250 but zeroes both negative values.
        assertEquals(Arrays.asList(45f, -60f, 0f, 0f, -5f),
                HistoryData.getValidValues(samples, ChartType.CHART_DAY, HistoryDataType.HEATING_CIRCUITS));
        assertEquals(Arrays.asList(45f, 0f, 0f, 0f, -5f),
                HistoryData.getValidValues(samples, ChartType.CHART_DAY, HistoryDataType.OUTDOOR));
        assertEquals(Arrays.asList(45f, 0f, 250f, 0f, 0f),
                HistoryData.getValidValues(samples, ChartType.CHART_DAY, HistoryDataType.SOLAR_YIELD));
    }

    private void tick(HistoryDataType type) {
        ListView list = filters.listView;
        for (int i = 0; i < filters.adapter.getCount(); i++) {
            if (filters.adapter.getItem(i).getDataType() == type) {
                // Every row of the requested type is clicked, each with a freshly built row view
                // as the clicked view.
                list.performItemClick(filters.adapter.getView(i, null, list), i, i);
            }
        }
    }

    /** Waits for the new legend: the chart's data and legend are set after the loading view hides. */
    private void showChart(View button) throws Exception {
        // The current legend is kept so the wait can tell a new one from it; after going back it
        // is null, so any non-null adapter counts as new.
        Object legend = chart.gridView.getAdapter();
        button.performClick();
        DemoSession.waitFor(() -> chart.gridView.getAdapter() != null && chart.gridView.getAdapter() != legend);
    }

    private void assertSeries(int index, int points, float first) {
        List<Float> values = new ArrayList<>();
        for (m entry : chart.chart.data.j.i.get(index).entries) {
            values.add(entry.value);
        }
        assertEquals(points, values.size());
        // Only the series length and its first value are checked, the value to within 0.001.
        assertEquals(first, values.get(0), 0.001f);
    }

    private String label(int position) {
        // Each label comes from the legend adapter for the chart data entry at the same position.
        return ((HistoryGridCellAdapter) chart.gridView.getAdapter()).getCellLabel(chart.chartDataList.get(position), position);
    }
}
