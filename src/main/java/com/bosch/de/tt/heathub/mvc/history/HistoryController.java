package com.bosch.de.tt.heathub.mvc.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.HeatHubController;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.HistoryFilterFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.util.LoginUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The controller for the history view.
 */
public class HistoryController extends HeatHubController implements HistoryFilterFragment.HistoryFilters {

    /**
     * The logging tag.
     */
    public static final String TAG = HistoryController.class.getSimpleName();

    /** The type of the chart (day, week, month). */
    public ChartType chartType;

    /** The layout where the filter view ist drawn. */
    public LinearLayout filterLayout;

    /** The layout where the (final) chart is drawn. */
    public LinearLayout chartLayout;

    /** The filter view ok button. */
    public RelativeLayout okButton;

    /** The day button */
    public RelativeLayout dayButton;

    /** The week button. */
    public RelativeLayout weekButton;

    /** The month button. */
    public RelativeLayout monthButton;

    /** The filters of view. */
    public ListView filterListView;

    /** Indicates if the chart or filter list is shown */
    public boolean chartShown = false;

    /** The list of chart data (filtered items) */
    public List<HistoryRecord> records;



    /**
     * Clears the model data and the chart and shows the loading indicator.
     * 
     * @param controller
     *            the history controller
     */
    public static void clearChart(HistoryController controller) {
        // Clears the model before the view. The loading overlay is shown last so it covers the
        // emptied chart until new data arrives.
        controller.heatHubModel.clear();
        ((HistoryView) controller.heatHubView).cleanChart();
        controller.showTransparentLoading();
    }



    /**
     * {@inheritDoc}<br/>
     * <br/>
     * History view will use the history button.
     */
    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.HISTORY;
    }



    /**
     * Gets the {@link ChartType}.
     * 
     * @return the {@link ChartType}
     */
    public ChartType getChartType() {
        return chartType;
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public void inflateLayout() {
        final LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup vg = findViewById(R.id.canvas);
        inflater.inflate(R.layout.history, vg);
    }



    /**
     * Returns <code>true</code> if the chart is shown.
     * 
     * @return <code>true</code>, if the chart is shown
     */
    public boolean isChart() {
        return chartShown;
    }



    /**
     * {@inheritDoc}
     */
    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {

        // Only BACK_PRESSED is handled; other actions are ignored.
        if (action.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED)) {
            onBackPressed();
        }

    }



    /**
     * On backBtn pressed.
     */
    @Override
    public void onBackPressed() {

        // While the chart is shown, back returns to the filter list and resets the selection
        // instead of leaving the screen. Only from the filter list does back go to the superclass.
        if (isChart()) {

            ((HistoryView) heatHubView).refreshLoadingState(false);

            // Looks up the layouts again before showChartLayout uses them.
            filterLayout = findViewById(R.id.history_filter_layout);
            chartLayout = findViewById(R.id.history_chart_layout);

            records = new ArrayList<HistoryRecord>();

            // show the filter layout
            showChartLayout(false);
            // hide the back button
            showBackButton(false);
            // Every return to the filter list starts again with the day chart.
            chartType = ChartType.CHART_DAY;
            // show the filter list
            chartShown = false;

            // clean the selected record list
            records = new ArrayList<HistoryRecord>();

            // reset the adapter icons
            ((HistoryView) heatHubView).resetChecks();

            // Clears the model so the next confirmation builds its chart from fresh data.
            heatHubModel.clear();
        } else {
            super.onBackPressed();
        }

    }



    /**
     * {@inheritDoc} <br/>
     * <br/>
     * Initializes the layout and the buttons and requests the recordings.
     */

    @Override
    public void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);

        // View and model are created before the dataIsValid check, so they exist even when the app
        // is restarted below.
        heatHubView = new HistoryView(this);
        heatHubModel = new HistoryModel(this);

        // With invalid data no layout is inflated and no listener is attached; the application is
        // restarted instead.
        if (dataIsValid) {
            chartType = ChartType.CHART_DAY;

            // Attaches the model listener before createRecordings below starts filling the model.
            addHeatHubModelListener();
            inflateLayout();

            // initialize the buttons
            dayButton = findViewById(R.id.history_day_button);
            weekButton = findViewById(R.id.history_week_button);
            monthButton = findViewById(R.id.history_month_button);

            // The chart layout starts INVISIBLE rather than GONE, so it keeps its space while the
            // filter list is shown.
            filterLayout = findViewById(R.id.history_filter_layout);
            chartLayout = findViewById(R.id.history_chart_layout);
            // hide the chart layout
            chartLayout.setVisibility(View.INVISIBLE);
            filterListView = findViewById(R.id.history_listview_filter);

            // set the header text
            setHeader(getString(R.string.header_text_history), R.drawable.history);

            // add the ok button
            okButton = findViewById(R.id.history_filter_ok_button);
            // Stays disabled until setEnabledButton(true) is called, which is expected once a
            // filter is selected.
            okButton.setEnabled(false);
            okButton.setOnClickListener(new HistoryOkClickListener(this));

            dayButton.setOnClickListener(new HistoryDayClickListener(this));
            weekButton.setOnClickListener(new HistoryWeekClickListener(this));
            monthButton.setOnClickListener(new HistoryMonthClickListener(this));

            // Clears the model and shows the loading state before requesting recordings, so stale
            // entries are not mixed in.
            final HistoryModel model = (HistoryModel) heatHubModel;

            // create the chart data
            model.clear();
            ((HistoryView) heatHubView).refreshLoadingState(true);
            model.createRecordings();
        } else {
            LoginUtils.restartApplication(HistoryController.this);
        }

    }



    /**
     * Sets the boolean chart.
     * 
     * @param chart
     *            chart or list
     */
    public void setChart(boolean chart) {
        chartShown = chart;
    }



    /**
     * Enable or disable ok button.
     * 
     * @param isEnabled
     *            <code>true</code> for enabled button, <code>false</code> to disable it
     */
    @Override
    public void setEnabledButton(boolean isEnabled) {
        // Needs onCreate to have run with valid data; otherwise okButton is null.
        okButton.setEnabled(isEnabled);
    }



    /**
     * Collects the selected recordings and sort the records.
     * 
     * @param recordingList
     *            the list of records
     */
    public final void collectSelectedRecords(List<HistoryRecord> recordingList) {

        // Appends to records, which must already be a list. Selected items are added in their
        // order before sorting, because only recordingList is sorted afterwards, in place.
        for (final HistoryRecord record : recordingList) {

            if (record.isSelected()) {
                records.add(record);
            }

        }

        // sort the given list
        Collections.sort(recordingList);

    }



    /**
     * Selects chart type defined by given <code>type</code>.
     * 
     * @param chartControllerForSelectedType
     *            chart controller
     * @param chartTypeForSelectedType
     *            chart type
     */
    public static void selectChartType(HistoryController chartControllerForSelectedType,
            ChartType chartTypeForSelectedType) {

        // Deselects all three buttons first so exactly one ends up selected.
        chartControllerForSelectedType.dayButton.setSelected(false);
        chartControllerForSelectedType.weekButton.setSelected(false);
        chartControllerForSelectedType.monthButton.setSelected(false);
        chartControllerForSelectedType.chartType = chartTypeForSelectedType;

        switch (chartTypeForSelectedType) {
            case CHART_DAY:
                chartControllerForSelectedType.dayButton.setSelected(true);
                break;
            case CHART_WEEK:
                chartControllerForSelectedType.weekButton.setSelected(true);
                break;
            case CHART_MONTH:
                chartControllerForSelectedType.monthButton.setSelected(true);
                break;
            // Any other type highlights the day button, but chartType still keeps the passed
            // value.
            default:
                chartControllerForSelectedType.dayButton.setSelected(true);
                break;
        }

    }



    /**
     * Show the chart layout and hides off the filter listView.
     * 
     * @param isVisible
     *            show chart if <code>true</code> otherwise show filter list
     */
    public final void showChartLayout(boolean isVisible) {

        // The two layouts are always toggled together: one VISIBLE, the other INVISIBLE.
        if (isVisible) {
            filterLayout.setVisibility(View.INVISIBLE);
            chartLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.VISIBLE);
            chartLayout.setVisibility(View.INVISIBLE);
        }

    }



}
