/*
 * Answer handler for the request that lists solar circuits with recordings, one step in the
 * history model's chain of loads. Both outcomes end by calling model.loadCircuits, so the chain
 * goes on whether this step worked or not. On success it first appends one line record per solar
 * circuit to model.records.
 */
package app.heating.history.common.shared.ui.callbacks;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.history.HistoryChartData;
import com.bosch.de.tt.heathub.mvc.history.HistoryData;
import com.bosch.de.tt.heathub.mvc.history.HistoryModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.Reference;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a solar yield record for each solar circuit with recordings, then goes on with the
 * circuits' recordings.
 */
public class SolarCircuitsMessageListener implements MessageListener {

    public HistoryModel model;
    public Message message;

    public SolarCircuitsMessageListener(HistoryModel model, Message message) {
        this.model = model;
        this.message = message;
    }

    @Override
    public void onError(String errorMessage) {
        // A failure is reported with the request's identifier and then skipped, so model.records
        // gets no solar entries.
        model.userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
        model.loadCircuits();
    }

    @Override
    public void onSuccess(String jsonString) {
        final RefEnum solarCircuits = RequestService.processRecordingsCircuit(jsonString, message, model.listener);
        // A null result adds no records, but the chain still continues below.
        if (solarCircuits != null) {
            final List<Path> paths = new ArrayList<>();
            // One path per reference, taken in the order the map's values iterate.
            for (final Reference reference : solarCircuits.getReferences().values()) {
                paths.add(reference.getId());
            }
            model.records.addAll(HistoryData.createListOfRecords(paths, HistoryChartData.HistoryChartDataType.LINE));
        }
        model.loadCircuits();
    }
}
