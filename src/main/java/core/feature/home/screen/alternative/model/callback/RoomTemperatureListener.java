/*
 * Room-temperature step of the per-circuit chain. It stores into a HeatingCircuit and then moves
 * the same circuit on to its supply temperature.
 */
package core.feature.home.screen.alternative.model.callback;

import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.HeatingCircuit;

import java.util.List;

/**
 * Stores a heating circuit's room temperature, then its supply temperature is requested.
 */
public class RoomTemperatureListener extends CircuitTemperatureListener {

    public RoomTemperatureListener(AlternativeHomeModel model, Path path, Message message, List<Path> paths) {
        super(model, path, message, paths);
    }

    /**
     * The cast requires the path to map to a HeatingCircuit; a DHWCircuit here throws
     * ClassCastException.
     */
    @Override
    public void store(Circuit circuit, FloatValue temperature) {
        ((HeatingCircuit) circuit).setRoomtemperature(temperature);
    }

    /**
     * Stays on the same path; only the measured quantity moves on.
     */
    @Override
    public void next() {
        model.requestSupplyTemperature(path, paths);
    }
}
