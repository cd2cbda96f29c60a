/*
 * Answer handler for the sensor list request in the history model's load chain. On success it
 * keeps only the outdoor temperature paths and appends one line record per path to model.records.
 * On success or failure it then calls model.requestTbsoPrices, so the chain always reaches the
 * price step.
 */
package app.heating.history.common.shared.ui.callbacks;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.history.HistoryChartData;
import com.bosch.de.tt.heathub.mvc.history.HistoryData;
import com.bosch.de.tt.heathub.mvc.history.HistoryModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a record for the outdoor temperature recordings among the recorded sensors, then goes on
 * with the TBSO prices.
 */
public class TemperaturesMessageListener implements MessageListener {

    public HistoryModel model;
    public Message message;

    public TemperaturesMessageListener(HistoryModel model, Message message) {
        this.model = model;
        this.message = message;
    }

    @Override
    public void onError(String errorMessage) {
        // An error leaves model.records without outdoor entries but does not stop the chain.
        model.userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
        model.requestTbsoPrices();
    }

    @Override
    public void onSuccess(String jsonString) {
        final List<Path> outdoorPaths = new ArrayList<>();
        for (final Path path : RequestService.processSensorList(jsonString, message, model.listener)) {
            // Other sensors have no history record type.
            if (path.containsComponent("outdoor_t1") || path.containsComponent("outdoorTemperatures")) {
                outdoorPaths.add(path);
            }
        }
        model.records.addAll(HistoryData.createListOfRecords(outdoorPaths, HistoryChartData.HistoryChartDataType.LINE));
        model.requestTbsoPrices();
    }
}
