package core.feature.home.screen.alternative.model.callback;

import android.util.Log;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.HeatingCircuit;

import java.util.List;

/**
 * Stores a heating circuit's supply temperature setpoint, then its room setpoint is requested, also
 * after an error.
 */
public class SupplyTemperatureSetpointListener implements MessageListener {

    private final AlternativeHomeModel model;
    private final Path path;
    private final Message message;
    private final List<Path> paths;

    public SupplyTemperatureSetpointListener(AlternativeHomeModel model, Path path, Message message, List<Path> paths) {
        this.model = model;
        this.path = path;
        this.message = message;
        this.paths = paths;
    }

    @Override
    public void onSuccess(String value) {
        FloatValue supplyTemperature = RequestService.processFloatValue(value, message, model.listener);
        if (supplyTemperature != null) {
            ((HeatingCircuit) model.circuitsMap.get(path)).setSupplyTemperatureSetpoint(supplyTemperature);
        }
        model.requestRoomSetpoint(path, paths);
    }

    @Override
    public void onError(String errorMessage) {
        Log.e("SupplyTemperatureSetpoint", "Error requesting supply temperature setpoint for " + path.getLastComponent());
        model.userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
        model.requestRoomSetpoint(path, paths);
    }
}
