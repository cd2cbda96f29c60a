package core.feature.home.screen.alternative.model.callback;

import android.util.Log;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.FloatValue;

import java.util.List;

/**
 * Stores a hot-water circuit's actual temperature, then the next circuit's temperatures are
 * requested, also after an error.
 */
public class ActualTemperatureListener implements MessageListener {

    private final AlternativeHomeModel model;
    private final Path path;
    private final Message message;
    private final List<Path> paths;

    public ActualTemperatureListener(AlternativeHomeModel model, Path path, Message message, List<Path> paths) {
        this.model = model;
        this.path = path;
        this.message = message;
        this.paths = paths;
    }

    @Override
    public void onSuccess(String value) {
        FloatValue actualTemperature = RequestService.processFloatValue(value, message, model.listener);
        if (actualTemperature != null) {
            ((DHWCircuit) model.circuitsMap.get(path)).setActualTemp(actualTemperature);
        }
        model.fetchCircuitTemperatures(paths);
    }

    @Override
    public void onError(String errorMessage) {
        Log.e("ActualTemperature", "Error requesting actual temperature for " + path.getLastComponent());
        model.userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
        model.fetchCircuitTemperatures(paths);
    }
}
