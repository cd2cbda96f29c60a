/*
 * Base of the per-circuit temperature chain: onSuccess parses the value and calls store, then
 * next, while onError logs, reports and calls next. Subclasses only supply the circuit cast and
 * the next request, and they all pass the shared paths list along unchanged.
 */
package core.feature.home.screen.alternative.model.callback;

import android.util.Log;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.FloatValue;

import java.util.List;

/**
 * Stores a temperature of the circuit at path, then continues the model's per-circuit chain, also
 * after an error.
 */
public abstract class CircuitTemperatureListener implements MessageListener {

    /**
     * The fields are public and final so that subclasses and the model can read the context of the
     * request.
     */
    public final AlternativeHomeModel model;
    public final Path path;
    public final Message message;
    /**
     * This list is handed on to the next request and never changed here.
     */
    public final List<Path> paths;

    public CircuitTemperatureListener(AlternativeHomeModel model, Path path, Message message, List<Path> paths) {
        this.model = model;
        this.path = path;
        this.message = message;
        this.paths = paths;
    }

    /**
     * Stores the temperature read into the circuit.
     */
    public abstract void store(Circuit circuit, FloatValue temperature);

    /**
     * Requests the chain's next step.
     */
    public abstract void next();

    @Override
    public void onSuccess(String value) {
        // processFloatValue may return null; in that case the circuit keeps its earlier value.
        FloatValue temperature = RequestService.processFloatValue(value, message, model.listener);
        if (temperature != null) {
            // The path must be a key of circuitsMap. Otherwise the subclass calls its setter on
            // null and throws NullPointerException before next runs.
            store(model.circuitsMap.get(path), temperature);
        }
        // next runs whether or not a value was stored, so a bad reading does not stop the chain.
        next();
    }

    @Override
    public void onError(String errorMessage) {
        // The log tag is the concrete subclass name, which tells which step failed.
        Log.e(getClass().getSimpleName(), "Error requesting " + message.getIdentifier());
        model.userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
        next();
    }
}
