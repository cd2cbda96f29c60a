package com.bosch.de.tt.heathub.mvc.history;

import android.content.Context;

import app.heating.history.common.shared.ui.callbacks.SolarCircuitsMessageListener;
import app.heating.history.common.shared.ui.callbacks.TemperaturesMessageListener;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.mvc.HeatHubModel;
import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.UserStatisticService;
import com.bosch.de.tt.heathub.util.StringUtils;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.de.tt.services.gservices.tariff.RequestTariff;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.de.tt.services.gservices.tariff.jsondata.GServiceRecording;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for the history screen. Data is loaded as a chain of asynchronous requests, each started
 * from the previous one's callback, so only one request of a chain is in flight at a time.
 * recordIndex and dataIndex mark the current position in that chain.
 */
public class HistoryModel extends HeatHubModel {

    /**
     * History Chart value
     */
    public static ChartType chartType;

    /**
     * List structure
     */
    public List<HistoryRecord> records;

    /**
     * List of checked filters.
     */
    public List<HistoryRecord> checkedRecords;

    /**
     * List of all records to be processed.
     */
    public List<HistoryRecord> filteredRecords;

    /**
     * Record being processed.
     */
    public HistoryRecord currentRecord;

    /**
     * Data index.
     */
    public int dataIndex;

    /**
     * Number of data to be processed for the selected record.
     */
    public int dataCount;

    /**
     * Index of the all records.
     */
    public int recordIndex;

    /**
     * Floating list with minimal energy prices.
     */
    public List<Float> optimizedTBSOHours;

    /**
     * Android context.
     */
    public Context context;

    /**
     * Chart data loaded.
     */
    public HistoryChartData currentChartData;

    /**
     * Set when the field is initialised, so it is already available when the constructor body
     * runs.
     */
    public UserStatisticService userStatisticService = ServiceFactory.getInstance().getUserStatisticService();

    /**
     * Constructs a new instance of HistoryModel.
     * @param context Android context.
     */
    public HistoryModel(Context context) {
        super();
        // Set the context.
        this.context = context.getApplicationContext();
        // Initialize parameters.
        this.dataIndex = 0;
        this.dataCount = 0;
        this.recordIndex = 0;
        this.optimizedTBSOHours = new ArrayList<>();
    }

    /**
     * Getter for chartType
     * @return chartType
     */
    public static ChartType getChartType() {
        return chartType;
    }

    /**
     * Requests the recordings of all active circuits.
     */
    public final void loadCircuits() {
        // Get all circuits (heating/dhw).
        loadRecordings(HeatHubData.getListCircuitsPaths(HeatHubData.getMappingByActiveCircuitIds()), new ArrayList<>());
    }

    /**
     * Method to request for cheapest hours of TBSO.
     */
    public final void requestTbsoPrices() {
        final TariffProfile tariffProfile = HeatHubData.getTariffProfile();
        // Every branch, including the error and "not configured" cases, ends with
        // onSuccessNotification(false), so the listener is always notified exactly once.
        if (HeatHubData.isTBSOConfigured(context)) {
            PathID pathRelativePrice = new PathID("gservice_tariff")
                    .appendPathComponent("relativePrice").appendPathComponent(tariffProfile.getTariffID());
            // Create interval String requesting recordings of TBSO resource.
            String interval = "?interval=" + TimeUtils
                    .getDateTimeByFormatter("yyyy-MM-dd", HeatHubData.getGatewayFullDateTime());

            final Message message = RequestService.createRecordingMessage(pathRelativePrice, interval);

            message.addMessageListener(new MessageListener() {
                @Override
                public void onError(String errorMessage) {
                    userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                    listener.onSuccessNotification(false);
                }

                @Override
                public void onSuccess(String jsonString) {
                    // When processArrayData returns null, the previous optimizedTBSOHours list is
                    // kept, but the bar record below is still added.
                    ArrayData arrayData = RequestService.processArrayData(jsonString, message, listener);

                    if (arrayData != null) {
                        setOptimizedTBSOHours(StringUtils.toFloatList(arrayData.getValues()));
                    }

                    // Add one item to chart.
                    List < Path > listPathTbso = new ArrayList < Path > () {
                        {
                            add(new PathID("gservice_tariff").appendPathComponent("relativePrice"));
                        }
                    };

                    // records must already exist, so createRecordings has to run before this
                    // callback fires.
                    records.addAll(HistoryData.createListOfRecords(listPathTbso, HistoryChartData.HistoryChartDataType.BAR));
                    listener.onSuccessNotification(false);
                }
            });
            executor.add(message);
        }
        else {
            listener.onSuccessNotification(false);
        }
    }

    /**
     * Method to create recordings for history view.
     */
    public void createRecordings() {
        // Both lists are recreated before the solar circuits request starts the chain, because
        // later callbacks add to them.
        records = new ArrayList<>();
        checkedRecords = new ArrayList<>();

        // Request all circuits where solar is connected.
        Message message = RequestService.createRecordingsCircuitsMessage("solarCircuits");
        message.addMessageListener(new SolarCircuitsMessageListener(this, message));
        executor.add(message);

    }

    /**
     * Method to request all data from entities in history filter list.
     *
     * @param records List of valid records.
     * @param chartType Chart interval.
     */
    public void createValidRecords(final List<HistoryRecord> records, final ChartType chartType) {
        checkedRecords = new ArrayList<>();                                  // Initialise List.
        this.records = new ArrayList<>();                                    // Reset global list.
        recordIndex = 0;                                                // Reset index to get all data from all record checked.
        dataIndex = 0;                                                  // Reset index to get all data from a single record.
        // This is a copy, so removing SMARTGRID entries below leaves the caller's list unchanged.
        filteredRecords = new ArrayList < > (records);                       // Copy the given records.

        // We don't need smartGrid information if we are in week or month.
        if (chartType != ChartType.CHART_DAY) {
            // List.remove(Object) matches through HistoryRecord.equals (uri and dataType), and
            // each call removes only the first matching entry.
            records.stream().filter(record -> record.getDataType() == HistoryRecord.HistoryDataType.SMARTGRID)
                    .forEach(filteredRecords::remove);
        }

        // Set the type on the chart.
        HistoryModel.chartType = chartType;

        // Set the information to request.
        String dateFormat;
        // For example, CHART_MONTH sends the gateway date as year and month, and CHART_WEEK sends
        // the week's year, a literal W and the week number.
        switch (chartType) {
            case CHART_WEEK:
                dateFormat = "YYYY-'W'w";
                break;
            case CHART_MONTH:
                dateFormat = "yyyy-MM";
                break;
            case CHART_DAY:
            default:
                dateFormat = "yyyy-MM-dd";

        }

        // The same interval string is reused for every data entry of every record in this run.
        String interval = "?interval=" + TimeUtils.getDateTimeByFormatter(dateFormat,
                HeatHubData.getGatewayFullDateTime());

        // Request all data.
        loadNextRecord(interval);
    }

    /**
     * Getter for list of HistoryRecord.
     *
     * @return List of HistoryRecord.
     */
    public List<HistoryRecord> getListOfRecords() {
        return records;
    }

    /**
     * Getter for list of circuits checked.
     *
     * @return List of circuits checked.
     */
    public List<HistoryRecord> getListRecordsChecked() {
        return checkedRecords;
    }

    /**
     * Getter for optimize TBSO hours .
     *
     * @return List of floating values.
     */
    public List<Float> getOptimizedTBSOHours() {
        return optimizedTBSOHours;
    }

    /**
     * Setter for optimize TBSO hours.
     *
     * @param value List of values.
     */
    public void setOptimizedTBSOHours(final List<Float> value) {
        optimizedTBSOHours = value;
    }

    /**
     * Iterate through all paths to request their data.
     * @param paths List of @Paths.
     * @param fixedPaths Path that are data available.
     */
    @SuppressWarnings("deprecation")
    public final void loadRecordings(final List<Path> paths, final List<Path> fixedPaths) {
        if (!paths.isEmpty()) {
            // Consumes the caller's list: each call removes the head, and the callback recurses
            // until the list is empty. A failed request skips its path.
            final Path path = paths.remove(0);
            Message message = RequestService.createGenericGetMessage(
                    new PathID("recordings" + path.toString()));

            message.addMessageListener(new MessageListener() {

                @Override
                public void onError(String errorMessage) {
                    userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                    loadRecordings(paths, fixedPaths);
                }

                @Override
                public void onSuccess(String jsonString) {
                    RefEnum recordingRef = RequestService.processRecordingsCircuit(jsonString, message, listener);

                    if (recordingRef != null && !recordingRef.getReferences().isEmpty()) {
                        // Only paths whose recordings response has at least one reference become
                        // chart records.
                        fixedPaths.add(path);
                    }

                    loadRecordings(paths, fixedPaths);
                }
            });

            executor.add(message);
        } else {

            // Reached directly when paths is empty at the first call. records must be non-null
            // here as well.
            records.addAll(HistoryData.createListOfRecords(fixedPaths, HistoryChartData.HistoryChartDataType.LINE));

            Message message;

            // CAN bus systems use their own temperature recording request.
            if (ServiceFactory.getInstance().getResourceManagerService().systemBusType().equals(BusType.BUS_TYPE_CAN)) {
                message = RequestService.createCANRecordingTemperaturesMessage();
            } else {
                message = RequestService.createRecordingTemperaturesMessage();
            }
            message.addMessageListener(new TemperaturesMessageListener(this, message));
            executor.add(message);
        }
    }

    /**
     * Iterate through all the records.
     * @param interval Interval to be requested.
     */
    public final void loadNextRecord(final String interval) {
        // Check if we have still records to process.
        if (recordIndex < filteredRecords.size()) {
            // Load the next record.
            HistoryRecord record = filteredRecords.get(recordIndex);
            // Reset the index to process the datas to be requested from that record.
            dataIndex = 0;
            // Set the number of dates to request from that record.
            dataCount = record.getHistoryRecordData().size();
            // Process the record.
            loadRecordData(record, interval);
        } else {
            // All data has been resquested.
            listener.onSuccessNotification(false);
        }
    }

    /**
     * Create the request to get the data.
     *
     * @param record HistoryRecord.
     * @param interval Interval to request.
     */
    public final void loadRecordData(final HistoryRecord record, final String interval) {
        // Set the current record.
        currentRecord = record;
        // Get the chart data.
        currentChartData = currentRecord.getHistoryRecordData().get(dataIndex);
        // Get the uri for the data to request.
        Path uri = currentChartData.getUri();

        // Check if the request is for tariff.
        if (uri.containsComponent("gservice_tariff")) {
            // Tariff data ignores the chart interval and always asks for the gateway day's hourly
            // actual recordings.
            final String currentDate = TimeUtils.getDateTimeByFormatter("yyyy-MM-dd", HeatHubData.getGatewayFullDateTime());
            // Format the interval.
            final String tariffInterval = "?interval=" +
                    TimeUtils.getAveragePriceTodayDate(currentDate) +
                    "&" + "sample-rate=" + "P1H" +
                    "&" + "recording-type=" + "actual";
            // Make the request.
            RequestTariff.getInst().requestHistoryActual(
                    HeatHubData.getTariffProfile().getTariffID(), tariffInterval, new Callback() {
                        @Override
                        public void onResult(final com.bosch.de.tt.heathub.callback.Error error, final Object data) {
                            // The cast happens before the error check. data may be null, and the
                            // null check below covers that case.
                            GServiceRecording gServiceRecording = (GServiceRecording) data;

                            // On error the yValues are left as they were. Either way the chain
                            // continues with the next entry.
                            if (error == null) {
                                List<Float> currentDayRecordingValues = new ArrayList<>();

                                if (gServiceRecording != null && gServiceRecording.getRecording() != null) {
                                    currentDayRecordingValues = HistoryData.getValidValuesForCompleteDay(gServiceRecording.getRecording());
                                }
                                currentChartData.setyValues(currentDayRecordingValues);
                                onRecordDataLoaded(interval);
                            } else {
                                onRecordDataLoaded(interval);
                            }
                        }
                    }
            );
        } else {
            // Make the request with the url path created.
            final Message message = RequestService.createRecordingMessage(uri, interval + currentChartData.getFilterUri());
            message.addMessageListener(new MessageListener() {
                @Override
                public void onError(String errorMessage) {
                    userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                    // The error is reported, but the entry still gets an empty list, so the
                    // remaining entries and records keep loading.
                    listener.onErrorNotification(new Exception(), message);
                    // No data, still add the empty array
                    currentChartData.setyValues(new ArrayList<>());
                    onRecordDataLoaded(interval);
                }

                @Override
                public void onSuccess(String jsonString) {
                    Recording recording = RequestService.processRecording(jsonString, message, listener);
                    List<Float> valuesList = new ArrayList<>();

                    if (recording != null) {
                        // Uses the static chartType that createValidRecords set for this run.
                        valuesList = HistoryData.getValidValues(recording.getRecording(), chartType, currentRecord.getDataType());
                    }
                    currentChartData.setyValues(valuesList);
                    onRecordDataLoaded(interval);
                }
            });

            executor.add(message);
        }
    }

    /**
     * It is called when a piece of data has finish processing.
     * @param interval Interval to be requested.
     */
    private void onRecordDataLoaded(final String interval) {
        // loadRecordData reads entry 0 first, so every record is expected to carry at least one
        // chart data entry.
        dataIndex++;

        if (dataIndex < dataCount) {
            loadRecordData(currentRecord, interval);
        } else {

            // A record is marked checked once all its entries are processed, even if some of them
            // failed. The checked order follows filteredRecords.
            checkedRecords.add(currentRecord);
            recordIndex++;
            // After the last record, loadNextRecord sends onSuccessNotification(false), which ends
            // the chain.
            loadNextRecord(interval);
        }
    }
}
