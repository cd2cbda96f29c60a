/*
 * Runnable that pushes one loaded set of history records into the chart fragment. run() first sets
 * the optimized hours from the history model and, when a tariff profile with a currency exists,
 * the currency unit. Only then does it hand the records and the x-axis labels to setChartData, so
 * those settings are in place when the data is drawn. getLabels builds one label list per chart
 * type and is static, so it needs no instance.
 */
package app.heating.history.common.shared.ui.callbacks;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.mvc.fragment.HistoryChartFragment;
import com.bosch.de.tt.heathub.mvc.history.HistoryRecord;
import com.bosch.de.tt.heathub.mvc.history.HistoryView;
import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows the loaded records in the chart (on the UI thread), with the tariff's optimized hours and
 * currency and the x-axis labels of the chart type.
 */
public class ChartUpdateRunnable implements Runnable {

    public HistoryView view;
    public HistoryChartFragment fragment;
    public ChartType chartType;
    /**
     * Stored by reference, so later changes to the caller's list show when run() executes.
     */
    public List<HistoryRecord> records;

    public ChartUpdateRunnable(HistoryView view, HistoryChartFragment fragment, ChartType chartType,
            List<HistoryRecord> records) {
        this.view = view;
        this.fragment = fragment;
        this.chartType = chartType;
        this.records = records;
    }

    @Override
    public void run() {
        fragment.setOptimizedHours(view.model.getOptimizedTBSOHours());
        final TariffProfile tariffProfile = HeatHubData.getTariffProfile();
        // Without a profile or a currency, the fragment keeps whatever currency unit it had
        // before.
        if (tariffProfile != null && tariffProfile.getCurrency() != null) {
            fragment.setCurrencyUnit(tariffProfile.getCurrency());
        }
        fragment.setChartData(records, getLabels(chartType));
    }

    /**
     * The x-axis labels: the hours of a day, four six-hour points per weekday (from Sunday, as
     * HistoryData counts them) or the days of the gateway's month.
     *
     * @param type the chart type
     * @return the labels
     */
    public static List<String> getLabels(ChartType type) {
        final List<String> labels = new ArrayList<>();
        switch (type) {
            case CHART_WEEK:
                // Indexed by the Calendar day constants, Sunday = 1 to Saturday = 7, which is why
                // the loop below runs over those constants.
                final String[] days = new DateFormatSymbols().getShortWeekdays();
                for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                    // Each day name is added four times, once per six-hour point, so a week gives
                    // 7 × 4 = 28 labels.
                    for (int quarter = 0; quarter < 4; quarter++) {
                        labels.add(days[day]);
                    }
                }
                break;
            case CHART_MONTH:
                final Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(new SimpleDateFormat(HeatHubData.GATEWAY_DATE_TIME_FORMAT)
                            .parse(HeatHubData.getGatewayFullDateTime()));
                } catch (ParseException | NullPointerException e) {
                    // the current month's length serves
                }
                // getActualMaximum gives the month's length, e.g. 30 for April or 31 for March.
                // The labels then run from 1 to that number.
                for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                    labels.add(String.valueOf(day));
                }
                break;
            case CHART_DAY:
            default:
                // 24 labels, from 00:00 to 23:00. The default branch also covers any chart type
                // not listed above.
                for (int hour = 0; hour < 24; hour++) {
                    labels.add(String.format("%02d:00", hour));
                }
                break;
        }
        return labels;
    }
}
