package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.history.HistoryChartData;
import com.bosch.de.tt.heathub.mvc.history.HistoryGridCellAdapter;
import com.bosch.de.tt.heathub.mvc.history.HistoryRecord;
import com.bosch.de.tt.heathub.mvp.history.HistoryMarkerView;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import app.heating.common.view.util.MessageUtils;
import app.heating.main.ui.screen.fragment.listener.ChartItemClickListener;
import d.e.a.a.d.i;
import d.e.a.a.d.j;
import d.e.a.a.e.b_2;
import d.e.a.a.e.c_2;
import d.e.a.a.e.k;
import d.e.a.a.e.m;
import d.e.a.a.e.n;
import d.e.a.a.e.o;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * class which handles chart view
 */
public class HistoryChartFragment extends Fragment {

    public static final String TAG = HistoryChartFragment.class.getSimpleName();

    /**
     * Fixed series colors by label; "outdoor" and "t1" share one. The two tariff colors are the
     * same ones optimizedHourColors uses.
     */
    public static final Map<String, Integer> LABEL_COLORS = new HashMap<>();
    /**
     * Fallback pool for labels not in LABEL_COLORS, picked at random.
     */
    public static final int[] CHART_COLORS = {R.color.chartColor2, R.color.chartColor6, R.color.chartColor5, R.color.chartColor3};

    static {
        Integer outdoorColor = R.color.chartColor4;
        LABEL_COLORS.put("outdoor", outdoorColor);
        LABEL_COLORS.put("t1", outdoorColor);
        LABEL_COLORS.put("heatingCircuits_hc1", R.color.chartColor2);
        LABEL_COLORS.put("heatingCircuits_hc2", R.color.chartColor6);
        LABEL_COLORS.put("heatingCircuits_hc3", R.color.chartColor5);
        LABEL_COLORS.put("heatingCircuits_hc4", R.color.chartColor7);
        LABEL_COLORS.put("heatingCircuits_hc5", R.color.white);
        LABEL_COLORS.put("solarYield", R.color.chartColor1);
        LABEL_COLORS.put("gservice_tariff_average", R.color.strongBlue);
        LABEL_COLORS.put("gservice_tariff_actual", R.color.darkGreen);
    }

    public HistoryGridCellAdapter gridAdapter;
    public View rootView;
    public GridView gridView;
    public d.e.a.a.c.d_2 chart;
    public b_2 optimizedDataSet;
    /**
     * setOptimizedHours appends to this list and nothing here clears it, so repeated calls
     * accumulate values.
     */
    public List<Float> optimizedHours = new ArrayList<>();
    public int[] optimizedColors;
    public String unitLabel;
    public i xAxis;
    public j leftAxis;
    public j rightAxis;
    public Typeface typeface;
    public List<HistoryChartData> chartDataList;
    public HistoryChartData currentData;
    public String currencyUnit = "";

    /**
     * Clears the chart and shows the no data message
     */
    public final void showNoData() {
        // Empty text, so only the message below is shown.
        chart.setNoDataText("");
        chart.clear();
        MessageUtils.showMessage(getActivity(), getString(R.string.history_nochartdata));
    }

    public final void refreshChart() {
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Looks for repeated labels in the list of x-Values so it links the number of entries for a label.
     *
     * @param labels X-Values of the chart.
     * @return How many times the first repeated non-empty value appears. 0 for unique values.
     */
    public final int countRepeatedLabel(List<String> labels) {
        // Returns the count of whichever non-empty label the HashSet yields first, not the first
        // in list order. The result is only stable when every label repeats equally, e.g.
        // ["Mon","Mon","Tue","Tue"] gives 2. Any duplicate, even of "", lets a unique label be
        // counted: ["","","a"] gives 1. All-unique or all-empty labels give 0.
        final Set<String> uniqueStrings = new HashSet<>(labels);
        if (uniqueStrings.size() < labels.size()) {
            // There are repeated items in the labels list, so they represent more items in x-axis.
            for (final String label : uniqueStrings) {
                if (!label.isEmpty()) {
                    return Collections.frequency(labels, label);
                }
            }
        }
        return 0;
    }

    /**
     * Applies a formatter with the given unit label to the left y-axis
     *
     * @param newUnit The new unit label.
     */
    public final void applyAxisUnit(String newUnit) {
        leftAxis.a(new DecimalSuffixFormatter(newUnit));
        leftAxis.a = true;
    }

    /**
     * Clears the chart and fits it to the screen
     */
    public void cleanChart() {
        chart.clear();
        chart.fitScreen();
        chart.invalidate();
    }

    /**
     * Clean the chart view
     */
    public void resetChart() {
        gridView.setAdapter(null);
        cleanChart();
    }

    /**
     * Set the data to be shown in the chart
     *
     * @param chartRecordList : HistoryRecord list to be shown in the chart
     * @param labels          : List to be shown as x-axis
     */
    public void setChartData(final List<HistoryRecord> chartRecordList, List<String> labels) {

        chartDataList = new ArrayList<>();
        // Cleared on every load; applyAxisUnit and the right-axis branch below set them again as
        // each record needs.
        leftAxis.a = false;
        rightAxis.a = false;

        int repeated = countRepeatedLabel(labels);

        // Repeated x-values share a single label on the x-axis
        if (repeated != 0) {
            // The guard keeps repeated from being zero here. For example, 24 labels in runs of 4
            // give 24 / 4 = 6.
            xAxis.b(labels.size() / repeated);
        }

        n lineData = new n();
        try {
            k chartData = new k();
            if (!chartRecordList.isEmpty()) {
                boolean optimizedDataFound = false;
                for (final HistoryRecord data : chartRecordList) {
                    // unitLabel is set per record before that record's points are built, and each
                    // entry carries it. After the loop it holds the last record's unit.
                    if (data.getDataType() == HistoryRecord.HistoryDataType.SMARTGRID) {
                        // Use the currency unit as label
                        this.unitLabel = currencyUnit;
                        if (chartRecordList.size() == 1) {
                            applyAxisUnit(this.unitLabel);
                        }
                    } else if (data.getDataType() == HistoryRecord.HistoryDataType.SOLAR_YIELD) {
                        this.unitLabel = "kWh";
                        boolean smartGridFound = false;
                        for (final HistoryRecord record : chartRecordList) {
                            if (record.getDataType() == HistoryRecord.HistoryDataType.SMARTGRID) {
                                smartGridFound = true;
                                break;
                            }
                        }
                        // Reads as size 1, or size 2 with a smart-grid record. Solar goes on the
                        // left axis only when alone or paired with smart grid, otherwise on the
                        // right.
                        if (chartRecordList.size() == 1 || chartRecordList.size() == 2 && smartGridFound) {
                            // Show the unit on the left y-axis
                            applyAxisUnit(this.unitLabel);
                        } else {
                            // Show the unit on the right y-axis
                            this.rightAxis.a(new DecimalSuffixFormatter(this.unitLabel));
                            this.rightAxis.a = true;
                        }
                    } else {
                        // Temperature
                        this.unitLabel = "\u00b0C";
                        applyAxisUnit(this.unitLabel);
                    }

                    for (final HistoryChartData dataPoints : data.getHistoryRecordData()) {
                        addChartData(dataPoints.getLabel(), dataPoints);
                        // Must be set before the switch, because buildLineData reads the series
                        // color from currentData.
                        currentData = dataPoints;
                        switch (dataPoints.getDataType()) {
                            // optimizedDataSet is null until bar data has been built; in that
                            // case the colors are applied later in the BAR case.
                            case COLOR:
                                optimizedColors = optimizedHourColors();
                                if (optimizedDataSet != null) {
                                    optimizedDataSet.a(optimizedColors);
                                }
                                break;
                            case BAR:
                                chartData.k = buildBarData(dataPoints.getyValues());
                                // call this method to refresh calculations
                                chartData.e();
                                // Needs a COLOR point processed earlier, since optimizedColors is
                                // only assigned there.
                                if (optimizedColors.length > 0) {
                                    optimizedDataSet.a(optimizedColors);
                                    optimizedDataSet.t = getResources().getColor(R.color.white);
                                    optimizedDataSet.y = 180;
                                    optimizedDataFound = true;
                                }
                                break;
                            case LINE:
                                lineData.a(buildLineData(dataPoints.getyValues(), j.a_2.LEFT, dataPoints.getLabel()).a(0));
                                break;
                        }
                    }
                }
                // now all entries are set to the chartRecordData
                chartData.j = lineData;
                chartData.e();
                if (chartData.f().size() == 0) {
                    showNoData();
                } else {
                    chart.setData(chartData);
                    chart.animateX(1000);
                    // Line entries use their list index as x, so hour of day 0..23 lines up with
                    // the entry for that hour.
                    if (optimizedDataFound) {
                        // Highlight current Day hour.
                        chart.highlightValue(TimeUtils.timeToHourOfDay(HeatHubData.currentTime()), 0);
                    }
                    //Hide legend
                    chart.getLegend().a = false;
                }
            } else {
                showNoData();
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.toString());
            //seems that there is no valid entry so show no data message
            showNoData();
        }
        // Runs on every path, so the grid is rebuilt from chartDataList even when no chart data is
        // shown.
        refreshChart();
        gridAdapter = new HistoryGridCellAdapter(rootView.getContext(), chartDataList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new ChartItemClickListener(this));
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setOptimizedHours(List<Float> optimizedHours) {
        // The field is public and may have been set to null.
        if (this.optimizedHours == null) {
            this.optimizedHours = new ArrayList<>();
        }
        this.optimizedHours.addAll(optimizedHours);
    }

    /**
     * One color per hour, in optimizedHours order: exactly 1.0 gives dark green, and any other
     * value gives strong blue.
     */
    public final int[] optimizedHourColors() {
        int[] colorList = new int[optimizedHours.size()];
        for (int i = 0; i < optimizedHours.size(); i++) {
            float value = optimizedHours.get(i);
            if (value == 1.0f) {
                colorList[i] = getResources().getColor(R.color.darkGreen);
            } else {
                colorList[i] = getResources().getColor(R.color.strongBlue);
            }
        }
        return colorList;
    }

    /**
     * Builds the chart data for the optimized hours data set
     *
     * @param yValues : values of the y-Axis to be shown
     */
    public final d.e.a.a.e.a_2 buildBarData(List<Float> yValues) {
        final d.e.a.a.e.a_2 barData = new d.e.a.a.e.a_2();
        List<c_2> values = new ArrayList<>();

        // A null list yields an empty data set rather than an exception.
        if (yValues != null) {
            for (int i = 0; i < yValues.size(); i++) {
                float value = yValues.get(i);
                values.add(new c_2(value, i, unitLabel));
            }
        }
        // Replaces the previous optimized data set; setChartData colors whichever one is current.
        optimizedDataSet = new b_2(values, null);
        barData.a(optimizedDataSet);
        for (final b_2 set : barData.i) {
            set.l_2 = false;
        }
        optimizedDataSet.d_4 = j.a_2.RIGHT;
        return barData;
    }

    /**
     * Adds a history record to the data grid list.
     *
     * @param labelName       The label name.
     * @param historyRecordData The history chart data.
     */
    public final void addChartData(final String labelName, final HistoryChartData historyRecordData) {
        // -1 marks a color not yet assigned. Once set, the color stays on the record, so a random
        // pick happens only the first time. Unknown labels can get different colors across
        // sessions and may share one.
        if (historyRecordData.getColor() == -1) {
            Resources resources = getResources();
            int colorResourceId;
            if (LABEL_COLORS.containsKey(labelName)) {
                colorResourceId = LABEL_COLORS.get(labelName);
            } else {
                colorResourceId = CHART_COLORS[new Random().nextInt(CHART_COLORS.length)];
            }
            historyRecordData.setColor(resources.getColor(colorResourceId));
        }
        chartDataList.add(historyRecordData);
    }

    /**
     * Builds the chart data for a single data series
     *
     * @param yValues : values of the y-Axis to be shown
     * @param axisDependency : axis the data set belongs to
     * @param dataSeriesName : name of the data set
     */
    public final n buildLineData(List<Float> yValues, j.a_2 axisDependency, String dataSeriesName) {

        final n lineData = new n();
        List<m> values = new ArrayList<>();
        for (int i = 0; i < yValues.size(); i++) {
            float value = yValues.get(i);
            values.add(new m(value, i, unitLabel));
        }
        // The color comes from currentData, not from the arguments, so currentData must be the
        // series being built.
        o dataSet = new o(values, null);
        //Apply colors
        int color = currentData.getColor();
        dataSet.c = dataSeriesName;
        dataSet.l_2 = false;
        dataSet.c(2.0f);
        // Both color lists end up holding exactly this series color.
        if (dataSet.a == null) {
            dataSet.a = new ArrayList<>();
        }
        dataSet.a.clear();
        dataSet.a.add(color);

        //Apply colors to the values
        dataSet.L = false;
        dataSet.d(3.5f);
        if (dataSet.E == null) {
            dataSet.E = new ArrayList<>();
        }
        dataSet.E.clear();
        dataSet.E.add(color);

        dataSet.u = false;
        dataSet.v = false;
        dataSet.d_4 = axisDependency;
        lineData.a(dataSet);
        return lineData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        gridView = rootView.findViewById(R.id.list_cells);
        typeface = BoschTextView.a(getActivity().getBaseContext(), 0);
        chart = rootView.findViewById(R.id.chart);
        chart.setNoDataTextTypeface(typeface);
        // Show borders
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(true);
        chart.setBorderColor(getResources().getColor(R.color.chartBorder));
        chart.setDrawBorders(true);

        // no description text
        chart.setTouchEnabled(true);
        chart.setDescription(null);
        chart.setNoDataText("");

        HistoryMarkerView marker = new HistoryMarkerView(rootView.getContext(), R.layout.custom_marker_view);

        chart.setMarkerView(marker);

        // Define x-axis configuration
        xAxis = chart.getXAxis();
        xAxis.a(i.a_2.BOTTOM);
        xAxis.h = getResources().getColor(R.color.chartGrid);
        xAxis.f = getResources().getColor(R.color.chartAxisText);
        xAxis.j_3 = getResources().getColor(R.color.chartAxisLine);
        xAxis.d_4 = typeface;

        // Define y-axis configuration
        rightAxis = chart.getAxisRight();
        rightAxis.h = getResources().getColor(R.color.chartGrid);
        rightAxis.f = getResources().getColor(R.color.chartAxisText);
        rightAxis.j_3 = getResources().getColor(R.color.chartAxisLine);
        // unitLabel is usually still unset at this point; setChartData installs new formatters
        // with the real unit.
        rightAxis.a(new DecimalSuffixFormatter(unitLabel));
        rightAxis.b(false);
        rightAxis.d_4 = typeface;
        rightAxis.a(false);

        leftAxis = chart.getAxisLeft();
        leftAxis.h = getResources().getColor(R.color.chartGrid);
        leftAxis.f = getResources().getColor(R.color.chartAxisText);
        leftAxis.j_3 = getResources().getColor(R.color.chartAxisLine);
        leftAxis.a(new DecimalSuffixFormatter(unitLabel));
        leftAxis.b(false);
        leftAxis.d_4 = typeface;

        return rootView;
    }

    /**
     * Formats a value with a suffix value associated.
     */
    public class DecimalSuffixFormatter implements d.e.a.a.f.d_2 {
        public DecimalFormat formatter;
        public String suffix;

        public DecimalSuffixFormatter(final String suffix) {
            // A minimum of 0 fraction digits overrides the pattern's one digit: 20 formats as
            // "20", 1234.5 as "1,234.5", and 0.12345 as "0.123". Grouping and decimal signs come
            // from the default locale.
            this.formatter = new DecimalFormat("###,###,##0.0");
            this.formatter.setMinimumFractionDigits(0);
            this.formatter.setMaximumFractionDigits(3);
            this.suffix = suffix;
        }

        /**
         * Gets a formatted value using a suffix text and checking if the value is a -0.0 to show as
         * 0.0.
         *
         * @param value            Value for the axis.
         * @param axisBase         Axis base.
         * @return String representation of the axis value.
         */
        @Override
        public String getFormattedValue(float value, d.e.a.a.d.a_2 axisBase) {
            float formattedValue = value;
            // Only an exact -0.0 becomes 0.0, so it shows "0" instead of "-0".
            if (Float.compare(-0.0f, formattedValue) == 0) {
                formattedValue = Math.abs(formattedValue);
            }
            return formatter.format(formattedValue) + this.suffix;
        }
    }
}
