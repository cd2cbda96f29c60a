/*
 * Settings activity that hosts a TemperatureLevelFragment in the canvas and feeds it circuit data
 * from HeatHubData. Choosing a circuit starts an asynchronous chain: each supported level is read
 * in turn, then the active switch program and, if it has a name, its program object, and finally
 * showCircuit updates the fragment on the UI thread. Changes made on the thermometer are written
 * back with put or set-program messages whose results are only logged. selectedSwitchPoint links a
 * picked free-mode page to the next free-mode temperature change.
 */
package com.bosch.de.tt.heathub.mvc.settings;

import android.os.Bundle;
import android.util.Log;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.ModelConverter;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.domain.model.SetpointLevel;
import com.bosch.de.tt.heathub.mvc.HeatHubController;
import com.bosch.de.tt.heathub.mvc.fragment.ActionBarFragment;
import com.bosch.de.tt.heathub.mvc.fragment.MainBtnType;
import com.bosch.de.tt.heathub.mvc.fragment.TemperatureLevelFragment;
import com.bosch.de.tt.heathub.mvc.fragment.ViewPagerFragment;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.SwitchPoint;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The controller of the temperature level settings: a list of the circuits, and for the chosen
 * one its temperature levels, or the segments of its switch program in free mode.
 */
public class SettingsController extends HeatHubController implements
        TemperatureLevelFragment.TemperatureLevelFragmentListener, ViewPagerFragment.PickerListener {

    public static final String TAG = SettingsController.class.getSimpleName();

    public TemperatureLevelFragment temperatureLevelFragment;

    /** The free-mode switch point shown on the thermometer. */
    public SwitchPoint selectedSwitchPoint;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (dataIsValid) {
            inflateLayout();
        } else {
            LoginUtils.restartApplication(SettingsController.this);
        }
    }

    @Override
    public void inflateLayout() {
        temperatureLevelFragment = new TemperatureLevelFragment();
        // commitNow adds the fragment synchronously, so it is in the fragment manager as soon as
        // this returns.
        getSupportFragmentManager().beginTransaction().add(R.id.canvas, temperatureLevelFragment).commitNow();
    }

    @Override
    public MainBtnType configureMainBtnType() {
        return MainBtnType.SETTINGS;
    }

    @Override
    public void onActionBarAction(ActionBarFragment.ActionBarAction action) {
        // Sends the action bar's back button through the same logic as the system back key.
        if (action.equals(ActionBarFragment.ActionBarAction.BACK_PRESSED)) {
            onBackPressed();
        }
    }

    /**
     * From a circuit's levels back returns to the circuit list; from the list it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (temperatureLevelFragment != null && temperatureLevelFragment.isOnDetailView()) {
            temperatureLevelFragment.onBackPressed();
            // Leaving the detail view hides the back button again, which fetchSwitchProgram had
            // shown.
            showBackButton(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTemperatureLevelCreated() {
        // When the fragment reports it was created, it gets the map of active circuits keyed by
        // path.
        temperatureLevelFragment.refreshCircuitList(HeatHubData.getMappingByActiveCircuitIds());
    }

    /**
     * Reads the circuit's levels, one after the other, then its active switch program, and shows
     * them.
     */
    @Override
    public void fetchSwitchProgram(Path circuitPath) {
        Circuit circuit = HeatHubData.getMappingByActiveCircuitIds().get(circuitPath);
        // The chosen circuit is kept in HeatHubData because the later writes in
        // onTemperatureLevelChanged and onTemperatureSwitchPointFreeChanged read it from there.
        HeatHubData.setCurrentCircuit(circuit);
        // The transparent overlay leaves the screen visible under the indicator; showCircuit hides
        // it at the end of the chain.
        showTransparentLoading();
        showBackButton(true);
        List<TypedLevelConfig> configs = ServiceFactory.getInstance().getConfigurationService()
                .getSupportedLevels(ModelConverter.circuitByCircuit(circuit));
        // Starts the chain at index 0 with an empty list that the callbacks fill.
        readLevel(circuit, configs, 0, new ArrayList<SetpointLevel>());
    }

    /**
     * Reads level index; a level the gateway does not answer is left out.
     */
    public void readLevel(final Circuit circuit, final List<TypedLevelConfig> configs, final int index,
                          final List<SetpointLevel> levels) {
        // The chain ends once every config was tried, e.g. with three configs reads run for index
        // 0, 1 and 2, and index 3 moves on to the switch program.
        if (index == configs.size()) {
            readSwitchProgram(circuit, levels);
            return;
        }
        final TypedLevelConfig config = configs.get(index);
        final Message message = RequestService.createGenericGetMessage(levelPath(circuit, config));
        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String jsonString) {
                FloatValue value = RequestService.processFloatValue(jsonString, message, SettingsController.this);
                // A null value is skipped just like a failed request, so levels may hold fewer
                // entries than configs.
                if (value != null) {
                    levels.add(new SetpointLevel(config, new Measurement(value.getValue(), value.getMinValue(),
                            value.getMaxValue(), value.getUnitOfMeasure())));
                }
                // Each next read is queued from the previous callback, so reads in this chain
                // never overlap and levels keeps the config order.
                readLevel(circuit, configs, index + 1, levels);
            }

            @Override
            public void onError(String errorMessage) {
                readLevel(circuit, configs, index + 1, levels);
            }
        });
        MessageRepository.getInst().getMessageExecutor().add(message);
    }

    public void readSwitchProgram(final Circuit circuit, final List<SetpointLevel> levels) {
        final Message activeMessage = RequestService.createActiveSwitchProgramMessage(circuit,
                ServiceFactory.getInstance().getResourceManagerService().systemBusType());
        activeMessage.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String jsonString) {
                circuit.setActiveSwitchProgram(RequestService.processCurrentActiveSwitchProgram(jsonString,
                        activeMessage, SettingsController.this));
                // Without a current program name there is no program object to fetch, so the
                // circuit is shown with its levels only.
                if (circuit.currentSwitchProgramName() == null) {
                    showCircuit(circuit, levels);
                    return;
                }
                final Message programMessage = RequestService.createSwitchProgramObjectMessage(circuit);
                programMessage.addMessageListener(new MessageListener() {
                    @Override
                    public void onSuccess(String json) {
                        circuit.setSwitchProgram(RequestService.processSwitchProgram(json, programMessage,
                                SettingsController.this));
                        showCircuit(circuit, levels);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showCircuit(circuit, levels);
                    }
                });
                MessageRepository.getInst().getMessageExecutor().add(programMessage);
            }

            @Override
            public void onError(String errorMessage) {
                // A failure at either step still reaches showCircuit, so the overlay is hidden and
                // the levels read so far are shown.
                showCircuit(circuit, levels);
            }
        });
        MessageRepository.getInst().getMessageExecutor().add(activeMessage);
    }

    /**
     * Shows the levels; a circuit without levels shows its switch program in free mode, and one
     * without either the warning.
     */
    public void showCircuit(final Circuit circuit, final List<SetpointLevel> levels) {
        // Executor callbacks lead here, so the fragment and overlay changes are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Free mode applies only when no level was read and a switch program exists;
                // otherwise the levels are shown, even an empty list.
                if (levels.isEmpty() && circuit.getSwitchProgram() != null) {
                    // Free mode: levels of a circuit shown before must not count any more.
                    temperatureLevelFragment.setpointLevels = Collections.emptyList();
                    temperatureLevelFragment.refreshSwitchProgramFree(circuit);
                } else {
                    temperatureLevelFragment.refreshLevelValues(levels);
                }
            }
        });
    }

    /**
     * A picked page shows its level, or in free mode its segment, on the thermometer.
     */
    @Override
    public void onViewPagerElementChanged(Object element, int position) {
        TemperatureLevelFragment fragment = temperatureLevelFragment;
        // Which list the position indexes depends on the mode: the levels when there are any, else
        // the free-mode switch points, e.g. position 2 picks the third level or the third switch
        // point.
        if (!fragment.setpointLevels.isEmpty()) {
            fragment.refreshThermometerTemperatureLevel(fragment.setpointLevels.get(position).getType());
        } else if (fragment.getSwitchPointsFreeMode() != null
                && position < fragment.getSwitchPointsFreeMode().size()) {
            SwitchPoint switchPoint = fragment.getSwitchPointsFreeMode().get(position);
            fragment.refreshThermometerInFreeMode(switchPoint.getSetpoint(),
                    fragment.selectedCircuit.getTemperatureRange());
            // Remembers the picked point so that onTemperatureSwitchPointFreeChanged changes this
            // one.
            updateSelectedSwitchPoint(switchPoint);
        }
    }

    /**
     * Writes the thermometer's value as the level's new value.
     */
    @Override
    public void onTemperatureLevelChanged(SetpointLevel setpointLevel) {
        float value = temperatureLevelFragment.thermometer.getCurrentTemperature();
        Measurement old = setpointLevel.getMeasurement();
        List<SetpointLevel> levels = temperatureLevelFragment.setpointLevels;
        // The fragment's list gets the new value before the write is sent and keeps it whether or
        // not the write succeeds; setpointLevel must be an element of that list, since indexOf
        // would return -1 and set would throw; min, max and unit come from the old measurement.
        levels.set(levels.indexOf(setpointLevel), new SetpointLevel(setpointLevel.getTypedLevelConfig(),
                new Measurement(value, old.getMinValue(), old.getMaxValue(), old.getUnit())));
        // The body is built by string concatenation, e.g. 21.5 gives {"value":21.5}.
        write(RequestService.createPutMessage(levelPath(HeatHubData.getCurrentCircuit(),
                setpointLevel.getTypedLevelConfig()), "{\"value\":" + value + "}"));
    }

    /**
     * Writes the switch program with the selected switch point set to the new temperature.
     */
    @Override
    public void onTemperatureSwitchPointFreeChanged(float newTemperature) {
        Circuit circuit = HeatHubData.getCurrentCircuit();
        // selectedSwitchPoint must have been set by a page pick or by updateSelectedSwitchPoint;
        // its setpoint is changed in place and stored as a string, e.g. 19.0 becomes "19.0".
        selectedSwitchPoint.setSetpoint(String.valueOf(newTemperature));
        // Uses the program name read in readSwitchProgram, so the write goes to the program
        // currently in use.
        Path programPath = circuit.getSwitchPrograms().getId().appendPathComponent(circuit.currentSwitchProgramName());
        // The whole switch point list of the circuit's program is serialised with Gson and sent as
        // one body.
        write(RequestService.createSetSwitchProgramMessage(programPath,
                "{\"switchPoints\":" + new Gson().toJson(circuit.getSwitchProgram().getSwitchPoints()) + "}"));
    }

    @Override
    public void updateSelectedSwitchPoint(SwitchPoint switchPoint) {
        selectedSwitchPoint = switchPoint;
    }

    /**
     * Success and failure are only logged; nothing is retried or undone.
     */
    public void write(final Message message) {
        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String jsonString) {
                Log.d(TAG, "Written: " + message.getIdentifier());
            }

            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "Writing " + message.getIdentifier() + " failed: " + errorMessage);
            }
        });
        MessageRepository.getInst().getMessageExecutor().add(message);
    }

    /**
     * A level's value on the gateway: CIRCUIT/temperatureLevels/NAME.
     */
    public static Path levelPath(Circuit circuit, TypedLevelConfig config) {
        // Used both to read a level in readLevel and to write it in onTemperatureLevelChanged, so
        // reads and writes address the same node.
        return circuit.getId().appendPathComponent("temperatureLevels").appendPathComponent(config.getName());
    }
}
