/*
 * Hot-water step of the per-circuit temperature chain. CircuitTemperatureListener parses the
 * reading and calls store and next, and this subclass supplies the circuit type and the step that
 * follows.
 */
package core.feature.home.screen.alternative.model.callback;

import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.FloatValue;

import java.util.List;

/**
 * Stores a hot-water circuit's actual temperature, then the next circuit's temperatures are requested.
 */
public class ActualTemperatureListener extends CircuitTemperatureListener {

    public ActualTemperatureListener(AlternativeHomeModel model, Path path, Message message, List<Path> paths) {
        super(model, path, message, paths);
    }

    /**
     * The cast requires the path to map to a DHWCircuit; any other circuit type throws
     * ClassCastException.
     */
    @Override
    public void store(Circuit circuit, FloatValue temperature) {
        ((DHWCircuit) circuit).setActualTemp(temperature);
    }

    /**
     * Passes the same paths list it was built with back to the model, which this listener does not
     * change.
     */
    @Override
    public void next() {
        model.fetchCircuitTemperatures(paths);
    }
}
