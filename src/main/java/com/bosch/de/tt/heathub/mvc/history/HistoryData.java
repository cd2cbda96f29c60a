package com.bosch.de.tt.heathub.mvc.history;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.mvc.history.HistoryChartData.HistoryChartDataType;
import com.bosch.de.tt.heathub.mvc.history.HistoryRecord.HistoryDataType;
import com.bosch.de.tt.heathub.mvc.tbso.RecordingType;
import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.mvp.history.ChartUtil;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.services.gservices.tariff.jsondata.GServiceRecordingData;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.Record;
import com.bosch.tt.icomdata.pojo.RecordTemplate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This class helps the HistoryController model to generate the history values which it has to give
 * to the historyview.
 */
public class HistoryData {

    /** A calendar instance */
    public static Calendar calendar = Calendar.getInstance();

    /**
     * Creates the history records for the given filter paths. Depending on the kind of path the
     * recording path, the data type and the chart data entries are chosen.
     * 
     * @param filters
     *            Filters which is map the recording type with {@link com.bosch.tt.comprovider.path.Path}
     * @param historyChartType
     *            the {@link HistoryChartDataType} used for the created chart data
     * @return a list of new {@link HistoryRecord}
     */
    public static List<HistoryRecord> createListOfRecords(List<Path> filters,
            HistoryChartDataType historyChartType) {

        // History output records which should be displayed.
        final List<HistoryRecord> recordList = new ArrayList<HistoryRecord>();

        // Kept outside the loop. Each branch that matches sets both values before the record is
        // added.
        Path path = null;
        HistoryRecord.HistoryDataType historyDataType = null;
        for (final Path filter : filters) {
            final List<HistoryChartData> chartDataList = new ArrayList<HistoryChartData>();


            if (filter.containsComponent("heatingCircuits")) {
                // The recordings path is built by prefixing the filter's text, then appending
                // roomtemperature. The label is the prefix plus the filter's last component.
                path = new PathID("recordings" + filter.toString())
                        .appendPathComponent("roomtemperature");
                historyDataType = HistoryDataType.HEATING_CIRCUITS;
                chartDataList.add(new HistoryChartData(path, "heatingCircuits_"
                        + filter.getLastComponent(), historyChartType));

            } else if (filter.containsComponent("dhwCircuits")) {

                path = new PathID("recordings" + filter.toString())
                        .appendPathComponent("actualTemp");
                historyDataType = HistoryDataType.DHW_CIRCUITS;

                chartDataList.add(new HistoryChartData(path, "dhwCircuits_"
                        + filter.getLastComponent(), historyChartType));

            } else if (filter.containsComponent("solarCircuits")) {

                // Solar and outdoor records use the filter path itself (with solarYield appended
                // for solar) instead of a recordings prefix.
                path = filter.appendPathComponent("solarYield");
                historyDataType = HistoryDataType.SOLAR_YIELD;

                chartDataList.add(new HistoryChartData(path, "solarYield",
                        historyChartType));

            } else if (filter.containsComponent("outdoor_t1")
                    || filter.containsComponent("outdoorTemperatures")) {

                historyDataType = HistoryDataType.OUTDOOR;
                path = filter;
                chartDataList.add(new HistoryChartData(path, "outdoor",
                        historyChartType));
            } else if (filter.containsComponent("relativePrice")) {

                // The tariff path ends in the current tariff profile's ID, so a tariff profile
                // must be set when a relativePrice filter is present.
                path =
                        new PathID("gservice_tariff")
                                .appendPathComponent("relativePrice")
                                .appendPathComponent(
                                        HeatHubData.getTariffProfile().getTariffID()
                                        );
                historyDataType = HistoryDataType.SMARTGRID;

                // Adds one series per RecordingType to the single tariff record. Each series
                // carries its own recording-type filter and its own chart data type, ignoring
                // historyChartType.
                for (final RecordingType recordingType : RecordingType.values()) {
                    final String recordingTypeFilter = recordingType.getRecordingFilter();
                    final String recordingFilter =
                            "/recording-type=" + recordingTypeFilter;

                    chartDataList.add(
                            new HistoryChartData(path, recordingFilter, "gservice_tariff_"
                                    + recordingTypeFilter,
                                    recordingType.getType()));
                }

            }

            recordList.add(new HistoryRecord(path, chartDataList, historyDataType));
        }

        return recordList;
    }



    /**
     * Returns the number of X Values which should be represented per HistoryType. For a
     * CHART_DAY this is the current hour of the day.
     * 
     * @param chartType
     *            The type of the chart to display, depending of the type the x values will be
     *            represented in hours (6 hours, day) or in days (1 month)
     * @param serverTime
     *            The current server time, this time will be used to calculate how many values to
     *            represent
     * @return the number of values which should be represented in the final chart.
     */
    public static int getNumberOfPointsToRepresent(ChartType chartType, String serverTime) {
        // Stays 0 when the server time cannot be parsed, so getValidValues then returns an empty
        // list.
        int numberOfPoints = 0;

        try {

            final SimpleDateFormat formatter =
                    new SimpleDateFormat(HeatHubData.GATEWAY_DATE_TIME_FORMAT);
            final Date date = formatter.parse(serverTime);

            // Writes into the shared static calendar. getValidValuesForCompleteDay later reads its
            // DAY_OF_YEAR from whatever time was set here.
            calendar.setTime(date);

            switch (chartType) {
                case CHART_DAY:
                    // Hours 0 to 23, so at 00:xx the day chart gets no points.
                    numberOfPoints = calendar.get(Calendar.HOUR_OF_DAY);
                    break;
                case CHART_WEEK:
                    // decrease a day to get the full week period
                    // -> tuesday full week period means monday - tuesday at 00:00, thats why the
                    // day is decreased
                    calendar.add(Calendar.DAY_OF_WEEK, -1);
                    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, with four 6-hour points
                    // per day. Example: Wednesday 14:00 moves back to Tuesday (3), giving (3 - 1)
                    // * 4 + 14 / 6 = 8 + 2 = 10. The range is 0 to 27.
                    numberOfPoints =
                            (calendar.get(Calendar.DAY_OF_WEEK) - 1 ) * 4
                            + calendar.get(Calendar.HOUR_OF_DAY) / 6;
                    break;

                case CHART_MONTH:
                    // Day of the month, 1 to 31.
                    numberOfPoints = calendar.get(Calendar.DAY_OF_MONTH);
                    break;

                default:
                    break;
            }

        } catch (final ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        return numberOfPoints;
    }



    /**
     * Gets valid values from the list of Recordings.
     * 
     * @param record
     *            the record to parse
     * @param chartType
     *            the type of chart
     * @param type
     *            the type of data
     * @return the valid values list
     */
    public static List<Float> getValidValues(List<Record> record, ChartType chartType,
            final HistoryDataType type) {

        // Declared outside the loop so the cumulative mode can carry the running sum over. Slots
        // with a zero counter leave the sum unchanged.
        float value = 0;
        final boolean cumulative =
                ServiceFactory.getInstance().getConfigurationService().isCumulative();
        final List<Float> valuesList = new ArrayList<Float>();

        final int numberOfPoints =
                getNumberOfPointsToRepresent(chartType, HeatHubData.getGatewayFullDateTime());
        // Uses at most numberOfPoints records, even when more exist.
        final int sizeList = numberOfPoints >= record.size() ? record.size() : numberOfPoints;

        for (int i = 0; i < sizeList; i++) {
            final Record item = record.get(i);
            // only parse value counter != 0
            if (item.getC() != 0) {

                // in case of cumulative values the actual value has to be the previous value
                // + the new one.
                if (cumulative) {
                    // Each slot adds its average y/c to the sum. Example: (y=40, c=2) then (y=30,
                    // c=3) gives 20, then 30.
                    value = HistoryData.divide(item.getY(), item.getC()) + value;
                } else {
                    value = HistoryData.divide(item.getY(), item.getC());
                }

                switch (type) {

                    case DHW_CIRCUITS:
                    case HEATING_CIRCUITS:
                        // do not accept temperatures below -100°C and over 200°C
                        if (value > -100 && value < 200) {
                            valuesList.add(value);
                        } else {
                            valuesList.add(0.0f);
                        }
                        break;
                    case SOLAR_YIELD:
                        // Scaled by the chart type's correction factor. Only results of -1 or
                        // below are replaced by 0.
                        final float factor = ChartUtil.getCorrectionFactor(chartType);
                        final float correctionValue = value * factor;
                        if (correctionValue > -1) {
                            valuesList.add(correctionValue);
                        } else {
                            valuesList.add(0.0f);
                        }
                        break;

                    case OUTDOOR:
                        // do not accept outdoor values below -50°C and over 50°C
                        if (value > -50 && value < 50) {
                            valuesList.add(value);
                        } else {
                            valuesList.add(0.0f);
                        }
                        break;
                    case SMARTGRID:
                        // Ignore zero values
                        if (value != 0) {
                            valuesList.add(value);
                        }
                        break;

                    default:
                        valuesList.add(value);
                        break;
                }
            } else {
                // A zero counter always gives a 0 point, whatever the data type, including
                // SMARTGRID.
                valuesList.add(0f);
            }
        }

        return valuesList;
    }



    /**
     * Calculate the y-values for a complete day.
     * 
     * @param record
     *            the current record
     * @return the list of y-values
     */
    public static List<Float> getValidValuesForCompleteDay(List<GServiceRecordingData> record) {

        final List<Float> valuesList = new ArrayList<Float>();

        // The limit is the day of year from the shared calendar, which is the time last set by
        // getNumberOfPointsToRepresent. After a week chart it is one day before the server time.
        final int sizeList =
                calendar.get(Calendar.DAY_OF_YEAR) >= record.size() ? record.size() : calendar
                        .get(Calendar.DAY_OF_YEAR);

        for (int i = 0; i < sizeList; i++) {
            final GServiceRecordingData item = record.get(i);
            // only parse value counter != 0
            if (item.getC() != 0) {

                final float value = divide(item.getY(), item.getC());
                // Nonzero averages are divided by 1000; for example y=2500, c=1 gives 2.5. Zero
                // averages are dropped, but zero counters still add 0.
                if (value != 0) {
                    final float cent = 1000;
                    valuesList.add(value / cent);
                }
            } else {
                valuesList.add(0f);
            }

        }

        return valuesList;
    }



    /**
     * Transforms a {@link List} of {@link GServiceRecordingData} to a {@link List} of
     * {@link Record}.
     * 
     * @param records
     *            a {@link List} of {@link GServiceRecordingData}
     * @return a {@link List} of {@link Record}
     */
    public static List<Record> transformTariffRecordList(List<GServiceRecordingData> records) {

        final List<Record> dataRecords = new ArrayList<Record>();
        for (final GServiceRecordingData item : records) {
            // intValue truncates any fraction; for example 2.9 becomes 2. The counter is passed
            // before y, matching the (c, y) order RecordTemplate expects.
            final RecordTemplate template =
                    new RecordTemplate(item.getC().intValue(), item.getY().intValue());
            dataRecords.add(new Record(template));
        }


        return dataRecords;
    }



    /**
     * Divides two float values.
     * 
     * @param a
     *            dividend
     * @param b
     *            divisor
     * @return a / b <code>b == 0</code> result is <code>0</code> without exception
     */
    public static float divide(float a, float b) {

        // A zero divisor yields 0 instead of Infinity or NaN, so callers never check the counter
        // twice.
        return b != 0 ? a / b : 0.0f;
    }

}
