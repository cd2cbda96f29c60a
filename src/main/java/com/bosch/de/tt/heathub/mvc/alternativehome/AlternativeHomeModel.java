/*
 * Gathers the readings for an alternative home screen by chaining asynchronous gateway requests.
 * Each request is queued on the inherited executor and started from the callback of the one before
 * it. The order is: outdoor, then collector, then per-circuit temperatures, then holiday data,
 * then operation modes, then switch programs, then TBSO status. Each per-circuit stage takes a
 * mutable path list, removes its head, queries that circuit and recurses from both the success and
 * the error callback. Requests therefore go out one at a time, a failed request never stops the
 * chain, and an empty list starts the next stage with a fresh copy of circuitsMap's keys. Results
 * are written into the shared circuitsMap and into the temperature and colour-status fields.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.ModelConverter;
import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.mvc.HeatHubModel;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.UserStatisticService;
import com.bosch.de.tt.heathub.util.RequestUtils;
import com.bosch.de.tt.heathub.util.StringUtils;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.de.tt.heathub.util.TimeUtils;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.comprovider.retryer.HTTPException;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.CANHolidayMode;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.block.StringValue;

import core.feature.home.screen.alternative.model.callback.ActiveHolidayModeCallback;
import core.feature.home.screen.alternative.model.callback.ActualTemperatureListener;
import core.feature.home.screen.alternative.model.callback.ChimneyTemperatureListener;
import core.feature.home.screen.alternative.model.callback.RoomTemperatureListener;
import core.feature.home.screen.alternative.model.callback.SupplyTemperatureListener;
import core.feature.home.screen.alternative.model.callback.SupplyTemperatureSetpointListener;
import core.feature.home.screen.alternative.model.callback.TbsoEnableListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class AlternativeHomeModel extends HeatHubModel {

    private static final String TAG = "AlternativeHomeModel";

    /**
     * Stays null until requestOutdoorTemperature succeeds. After that it holds whatever
     * processFloatValue returned, replacing any earlier reading; an error leaves it unchanged.
     */
    public FloatValue outdoorTemperature;
    public FloatValue collectorTemperature;
    public FloatValue chimneyTemperature;
    /**
     * The synchronized LinkedHashMap created here is replaced in the constructor by HeatHubData's
     * mapping. The path order of every stage follows that mapping's key iteration order.
     */
    public Map<Path, Circuit> circuitsMap = Collections.synchronizedMap(new LinkedHashMap<Path, Circuit>());
    public Map<String, EMSHolidayModeConfiguration> mappedEMSHolidayModes;
    /**
     * Null until a TBSO step assigns it. requestTbsoStatus keeps the previous value when the
     * tariff request fails or returns no array.
     */
    public TBSOUtils.TBSOColorStatus currentTBSOColorStatus;
    /**
     * Stores the application context, so holding this model does not keep an activity alive.
     */
    public Context context;

    /**
     * Taken from the ServiceFactory singleton when the model is built. Most error callbacks below
     * send it the raw error text and the message identifier before the chain moves on.
     */
    public UserStatisticService userStatisticService = ServiceFactory.getInstance().getUserStatisticService();

    /**
     * context must be non-null, because getApplicationContext is called on it.
     */
    public AlternativeHomeModel(Context context) {
        super();
        circuitsMap = HeatHubData.getMappingByActiveCircuitIds();
        mappedEMSHolidayModes = new HashMap<>();
        this.context = context.getApplicationContext();
    }

    /**
     * Works out the current TBSO colour status and ends with notifySuccess in every branch: tariff
     * success, tariff error, and the not-configured case.
     */
    public final void requestTbsoStatus() {

        // The profile is used only in the configured branch, where getTariffID is called on it
        // without a null check.
        final TariffProfile tariffProfile = HeatHubData.getTariffProfile();

        if (HeatHubData.isTBSOConfigured(context)) {

            // Selects one day, formatted as yyyy-MM-dd from the gateway's own date-time rather
            // than the phone's clock.
            final String parameter = "?interval="
                    + TimeUtils.getDateTimeByFormatter("yyyy-MM-dd", HeatHubData.getGatewayFullDateTime());

            final Message message = RequestService.createRecordingMessage(new PathID("gservice_tariff")
                    .appendPathComponent("relativePrice").appendPathComponent(tariffProfile.getTariffID()), parameter);

            message.addMessageListener(new MessageListener() {

                @Override
                public void onError(String errorMessage) {
                    // A failed tariff request still finishes the step; the colour status keeps its
                    // previous value.
                    notifySuccess();
                }

                @Override
                public void onSuccess(String value) {

                    // A null array leaves currentTBSOColorStatus unchanged, and success is still
                    // reported.
                    ArrayData arrayData = RequestService.processArrayData(value, message, listener);

                    final List<Float> relativePriceValues;

                    if (arrayData != null) {

                        relativePriceValues = StringUtils.toFloatList(arrayData.getValues());
                        // The colour comes from the day's relative prices, judged at
                        // HeatHubData.currentTime().
                        currentTBSOColorStatus = TBSOUtils.getCurrentTBSOColorStatus(relativePriceValues,
                                HeatHubData.currentTime());
                    }
                    notifySuccess();
                }
            });
            executor.add(message);

        } else {

            // When TBSO is not configured, a subscribed TBSO shows as inactive; otherwise no
            // colour is shown.
            if (HeatHubData.isTBSOSubscribed()) {
                currentTBSOColorStatus = TBSOUtils.TBSOColorStatus.COLOR_INACTIVE;
            } else {
                currentTBSOColorStatus = TBSOUtils.TBSOColorStatus.COLOR_NONE;
            }
            notifySuccess();
        }
    }

    /**
     * Always passes false. listener is inherited from HeatHubModel and is dereferenced without a
     * check, so it must be set before any stage reaches this point.
     */
    public final void notifySuccess() {
        listener.onSuccessNotification(false);
    }

    /**
     * The last step after the switch programs. With TBSO support it queues the enable request and
     * leaves the continuation to TbsoEnableListener; without it, it sets COLOR_NONE and reports
     * success directly.
     */
    private void requestTbsoStatusIfEnabled() {

        if (HeatHubData.hasTbsoSupport(context)) {
            Message message = RequestService.createTbsoEnable();
            message.addMessageListener(new TbsoEnableListener(this, message));
            executor.add(message);
        } else {
            currentTBSOColorStatus = TBSOUtils.TBSOColorStatus.COLOR_NONE;
            notifySuccess();
        }
    }

    /**
     * Removes one path per request, so the caller's list is empty when the stage finishes. With
     * paths [hc1, dhw1], hc1 is sent, either callback recurses with [dhw1], and then the empty
     * list moves on to requestTbsoStatusIfEnabled.
     */
    public final void requestSwitchPrograms(final ArrayList<Path> paths) {

        if (!paths.isEmpty()) {
            final Path path = paths.remove(0);

            BusType busType = ServiceFactory.getInstance().getResourceManagerService().systemBusType();

            final Message message = RequestService.createActiveSwitchProgramMessage(circuitsMap.get(path), busType);
            message.addMessageListener(new MessageListener() {
                @Override
                public void onSuccess(String value) {
                    // A null program is only logged; the circuit keeps whatever switch program it
                    // already had.
                    StringValue activeSwitchProgram =
                            RequestService.processStringValue(value, message, listener);

                    if (activeSwitchProgram != null) {
                        circuitsMap.get(path).setActiveSwitchProgram(activeSwitchProgram);
                    } else {
                        Log.e(TAG, "Active switch program for " + path.getLastComponent() + "is null");
                    }

                    requestSwitchPrograms(paths);
                }

                @Override
                public void onError(String errorMessage) {
                    // Unlike the other stages, this error is only logged at debug level and is not
                    // sent to userStatisticService. The chain still continues.
                    Log.d(TAG, "Error requesting ActiveSwitchProgram - " + errorMessage);
                    requestSwitchPrograms(paths);
                }
            });
            executor.add(message);

        } else {
            requestTbsoStatusIfEnabled();

        }
    }

    /**
     * Reads each circuit's current operation mode in path order. When the list is empty it starts
     * requestSwitchPrograms with every circuit path.
     */
    public final void requestOperationModes(final ArrayList<Path> paths) {

        if (!paths.isEmpty()) {
            final Path path = paths.remove(0);

            final Message message = RequestService.createCurrentOperationModeMessage(circuitsMap.get(path));
            message.addMessageListener(new MessageListener() {

                @Override
                public void onSuccess(String value) {
                    StringValue operationMode = RequestService.processStringValue(value, message, listener);
                    if (operationMode != null) {
                        circuitsMap.get(path).setOperationMode(operationMode);
                    } else {
                        Log.e(TAG, "Operation mode for " + path.getLastComponent() + "is null");
                    }
                    requestOperationModes(paths);
                }

                @Override
                public void onError(String errorMessage) {
                    Log.e(TAG, "Error requesting OperationMode - " + errorMessage);

                    // The error text is parsed as JSON into an HTTPException, and the code is
                    // compared as the string "404". On a match the circuit is given the operation
                    // mode that ModelConverter.autoOperationModeStringValue builds from the path's
                    // last component. For example, a path ending in hc1 passes "hc1". Any other
                    // code leaves the mode untouched.
                    HTTPException e = new com.google.gson.Gson().fromJson(errorMessage, HTTPException.class);

                    if (e.getCode().equals("404")) {
                        StringValue operationModeStringValue = ModelConverter.autoOperationModeStringValue(path
                                .getLastComponent());
                        Circuit circuit = circuitsMap.get(path);
                        if (circuit != null) {
                            circuit.setOperationMode(operationModeStringValue);
                        }
                    }

                    // This runs for every error, including the 404 case, before the chain
                    // continues.
                    userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                    requestOperationModes(paths);
                }
            });
            executor.add(message);
        } else {
            // This list is empty now, so the next stage gets a new copy of all circuit paths.
            requestSwitchPrograms(new ArrayList<>(circuitsMap.keySet()));
        }
    }

    /**
     * Takes one path plus the remaining list and leaves the continuation to the chosen listener. A
     * bus other than CAN reads the actual supply temperature; CAN reads the supply temperature
     * setpoint instead.
     */
    public final void requestSupplyTemperature(final Path path, final List<Path> paths) {

        if (ServiceFactory.getInstance().getResourceManagerService().systemBusType() != BusType.BUS_TYPE_CAN) {
            final Message message = RequestService.createActualSupplyTemperature(path.getLastComponent());
            message.addMessageListener(new SupplyTemperatureListener(this, path, message, paths));
            executor.add(message);
        } else {
            final Message message = RequestService.createSupplyTemperatureSetpointMessage(path.getLastComponent());
            message.addMessageListener(new SupplyTemperatureSetpointListener(this, path, message, paths));
            executor.add(message);
        }
    }

    /**
     * Reads one circuit's room setpoint. Both callbacks then resume fetchCircuitTemperatures with
     * the remaining paths, so the temperature loop goes on whatever the outcome.
     */
    public final void requestRoomSetpoint(final Path path, final List<Path> paths) {

        final Message message = RequestService.createGenericGetMessage(RequestService.createCurrentRoomSetpoint(path
                .getLastComponent()));

        message.addMessageListener(new MessageListener() {
            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "Error requesting temperature room set point for : " + path.getLastComponent());
                userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                fetchCircuitTemperatures(paths);
            }

            @Override
            public void onSuccess(String value) {
                FloatValue floatValue = RequestService.processFloatValue(value, message, listener);
                // A null or out-of-range reading is dropped and the circuit keeps its earlier
                // setpoint. The cast requires the path to map to a HeatingCircuit.
                if (isValidTemperature(floatValue)) {
                    ((HeatingCircuit) circuitsMap.get(path)).setTemperatureRoomSetpoint(floatValue);
                }

                fetchCircuitTemperatures(paths);
            }
        });

        executor.add(message);
    }

    //This function is to check that temperature received from backend has valid value
    //this temperature value should between the -100 to 200
    public final boolean isValidTemperature(FloatValue floatValue) {
        // Both bounds are inclusive: -100.0 and 200.0 pass, while -100.5 and 200.5 fail, and a
        // null value always fails.
        return floatValue != null &&
                !(floatValue.getValue() < -100.0F) &&
                !(floatValue.getValue() > 200.0F);
    }

    /**
     * The second CAN holiday step. For each heating circuit it reads the activated status; paths
     * of any other circuit type are skipped by recursing at once, without a request.
     */
    public final void requestActivatedHolidayModes(final ArrayList<Path> paths) {

        if (!paths.isEmpty()) {
            final Path path = paths.remove(0);

            if (circuitsMap.get(path) instanceof HeatingCircuit) {

                final Message message =
                        RequestService.createCANHolidayModeActivated(path.getLastComponent());

                message.addMessageListener(new MessageListener() {
                    @Override
                    public void onSuccess(String value) {

                        // A null value is ignored silently and the chain continues.
                        StringValue activatedStringValue = RequestService.processStringValue(value, message, listener);

                        if (activatedStringValue != null) {
                            ((HeatingCircuit) circuitsMap.get(path)).getHolidayMode().setActivatedStatus(activatedStringValue);
                        }
                        requestActivatedHolidayModes(paths);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.e(TAG, errorMessage);
                        // A request error is reported to the listener with a generic Exception,
                        // then logged to the statistics service, and then the chain continues.
                        listener.onErrorNotification(new Exception(), message);
                        userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                        requestActivatedHolidayModes(paths);
                    }
                });
                executor.add(message);
            } else {
                requestActivatedHolidayModes(paths);
            }

        } else {
            // Moves on to the start and end dates with a fresh copy of every circuit path.
            requestHolidayModeStartEnd(new ArrayList<>(circuitsMap.keySet()));
        }
    }

    /**
     * The third CAN holiday step, in the same pattern. It stores each heating circuit's start and
     * end date string, and then hands every path to requestOperationModes.
     */
    public final void requestHolidayModeStartEnd(final ArrayList<Path> paths) {

        if (!paths.isEmpty()) {

            final Path path = paths.remove(0);

            if (circuitsMap.get(path) instanceof HeatingCircuit) {

                final Message message =
                        RequestService.createCANHolidayModeStartStop(path.getLastComponent());

                message.addMessageListener(new MessageListener() {
                    @Override
                    public void onSuccess(String value) {

                        StringValue startEndDate = RequestService.processStringValue(value, message, listener);

                        // This call uses the holiday mode object that requestHolidayModes set for
                        // this circuit.
                        if (startEndDate != null) {
                            ((HeatingCircuit) circuitsMap.get(path)).getHolidayMode().setStartAndEndDate(startEndDate);
                        }
                        requestHolidayModeStartEnd(paths);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.e(TAG, errorMessage);
                        listener.onErrorNotification(new Exception(), message);
                        userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                        requestHolidayModeStartEnd(paths);
                    }
                });
                executor.add(message);
            } else {
                requestHolidayModeStartEnd(paths);
            }

        } else {
            // Leaves the holiday data and joins the stages that all bus types share.
            requestOperationModes(new ArrayList<>(circuitsMap.keySet()));
        }

    }

    /*
    * Request the "holiday mode" for all circuits
    * */
    public final void requestHolidayModes(final ArrayList<Path> paths) {
        // First holiday step on the CAN bus. It sets each heating circuit's holiday mode object,
        // which the activated and start/end steps then fill in.
        if (!paths.isEmpty()) {
            final Path path = paths.remove(0);

            if (circuitsMap.get(path) instanceof HeatingCircuit) {

                final Message message = RequestService.createCircuitHolidayMode(circuitsMap.get(path));
                message.addMessageListener(new MessageListener() {
                    @Override
                    public void onSuccess(String value) {
                        // Only the raw value is parsed here, without the message or listener, so a
                        // null result is just logged and the circuit's holiday mode stays as it
                        // was.
                        CANHolidayMode canHolidayMode = RequestService.processCANHolidayMode(value);

                        if (canHolidayMode != null) {
                            ((HeatingCircuit) circuitsMap.get(path)).setHolidayMode(canHolidayMode);

                        } else {
                            Log.e(TAG, "Error creating holiday mode for circuit " + path.getLastComponent());
                        }
                        requestHolidayModes(paths);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Log.e(TAG, errorMessage);
                        // A request error is reported to the listener and to the statistics
                        // service, and then the next circuit follows.
                        listener.onErrorNotification(new Exception(), message);
                        userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                        requestHolidayModes(paths);
                    }
                });
                executor.add(message);
            } else {
                requestHolidayModes(paths);
            }
        } else {
            // The next step reads the activated flags for all circuit paths.
            requestActivatedHolidayModes(new ArrayList<>(circuitsMap.keySet()));
        }
    }

    /**
     * allPaths must be mutable, because entries are removed from it. A heating circuit asks for
     * its room temperature and a DHW circuit for its actual temperature, and the matching listener
     * receives the remaining list to continue with. Any other circuit type is logged and skipped.
     */
    public final void fetchCircuitTemperatures(final List<Path> allPaths) {

        if (!allPaths.isEmpty()) {
            final Path path = allPaths.get(0);
            // path is the head just read, so removing the first equal entry shortens the list by
            // exactly that element.
            allPaths.remove(path);
            if (circuitsMap.get(path) instanceof HeatingCircuit) {
                final Message message = RequestService.createRoomTemperatureMessage(path);
                message.addMessageListener(new RoomTemperatureListener(this, path, message, allPaths));
                executor.add(message);
            } else if (circuitsMap.get(path) instanceof DHWCircuit) {
                final Message message =
                        RequestService.createActualTemperatureMessage(path);
                message.addMessageListener(new ActualTemperatureListener(this, path, message, allPaths));
                executor.add(message);
            } else {
                Log.e(TAG, "Unsupported circuit type , will not request any temperature");
                fetchCircuitTemperatures(allPaths);
            }

        } else {

            BusType busType = ServiceFactory.getInstance().getResourceManagerService().systemBusType();

            // CAN reads the circuit holiday modes, EMS1 and EMS2 the active holiday mode per main circuit
            switch (busType) {
                case BUS_TYPE_CAN:
                    requestHolidayModes(new ArrayList<>(circuitsMap.keySet()));
                    break;
                case BUS_TYPE_EMS1:
                case BUS_TYPE_EMS2:
                    ResourceManagerService resourceManagerService = ServiceFactory.getInstance().getResourceManagerService();
                    final List<com.bosch.de.tt.heathub.domain.model.Circuit> listOfMainCircuits =
                            resourceManagerService.getCurrentGateway().getMainCircuits();
                    // The latch starts at one count per main circuit, and each
                    // ActiveHolidayModeCallback receives it. await blocks the thread that reached
                    // this point until the count falls to zero; with no main circuits it returns
                    // at once.
                    final CountDownLatch latch = new CountDownLatch(listOfMainCircuits.size());

                    for (com.bosch.de.tt.heathub.domain.model.Circuit mainCircuit : listOfMainCircuits) {
                        resourceManagerService.getActiveHolidayModeForCircuit(mainCircuit,
                                new ActiveHolidayModeCallback(this, resourceManagerService, mainCircuit,
                                        latch));
                    }
                    try {
                        latch.await();
                        // Operation modes are requested only after every main circuit's holiday
                        // callback has counted down.
                        requestOperationModes(new ArrayList<>(circuitsMap.keySet()));
                    } catch (InterruptedException e) {
                        // An interrupt ends the chain here: operation modes, switch programs and
                        // TBSO status are not requested on this path.
                        Log.e(TAG, "An error occurred while getting active holiday modes!");
                    }
                    break;
                // Any other bus type requests nothing further.
                default:
                    break;
            }
        }
    }

    /**
     * Starts the sensor chain. Both callbacks go on to the collector temperature, so an outdoor
     * error never blocks the later readings.
     */
    public final void requestOutdoorTemperature() {

        final BusType busType = ServiceFactory.getInstance().getResourceManagerService().systemBusType();
        // The outdoor sensor path depends on the bus type and is resolved by RequestUtils.
        final Message message = RequestService.createSensorMessage(RequestUtils.getOutdoorTemperaturePath(busType), 15L);

        message.addMessageListener(new MessageListener() {

            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "Error requesting OUTDOOR sensor temperature ," +
                        " let's continue to pump modulation");

                userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                requestCollectorTemperature();
            }

            @Override
            public void onSuccess(String value) {
                // Whatever processFloatValue returns replaces the stored reading, with no range
                // check such as isValidTemperature.
                outdoorTemperature = RequestService.processFloatValue(value, message, listener);

                requestCollectorTemperature();
            }
        });

        executor.add(message);
    }

    /**
     * Always reads the collector of solar circuit sc1 only. Success or error, it continues to the
     * circuit temperatures, and an error leaves collectorTemperature unchanged.
     */
    public final void requestCollectorTemperature() {

        final Message message = RequestService.createSensorMessage(new PathID("solarCircuits")
                .appendPathComponent("sc1").appendPathComponent("collectorTemperature"));

        message.addMessageListener(new MessageListener() {

            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "Error requesting Collector temperature ," +
                        " let's continue to Heating Circuits information");
                userStatisticService.sendComlibErrors(errorMessage, message.getIdentifier());
                requestAllCircuitTemperatures();
            }

            @Override
            public void onSuccess(String value) {
                collectorTemperature = RequestService.processFloatValue(value, message, listener);

                requestAllCircuitTemperatures();
            }
        });

        executor.add(message);
    }

    /**
     * Copies the keys into a new ArrayList, so the loop can remove entries without touching
     * circuitsMap.
     */
    public final void requestAllCircuitTemperatures() {
        List<Path> allPaths = new ArrayList<>(circuitsMap.keySet());
        fetchCircuitTemperatures(allPaths);
    }

    /**
     * Queues the chimney temperature read, with the continuation left to
     * ChimneyTemperatureListener, which receives this model and the message.
     */
    public void getData() {
        final Message message = RequestService.createSensorMessage(RequestService.createChimneyTemperature());
        message.addMessageListener(new ChimneyTemperatureListener(this, message));
        executor.add(message);
    }

    /**
     * Returns the live map, not a copy, so callers see the circuits that the stages fill in.
     */
    public Map<Path, Circuit> getCircuitsMap() {
        return circuitsMap;
    }

    public Map<String, EMSHolidayModeConfiguration> getMappedEMSHolidayModes() {
        return mappedEMSHolidayModes;
    }


    public FloatValue getOutdoorTemperature() {
        return outdoorTemperature;
    }

    public FloatValue getCollectorTemperature() {
        return collectorTemperature;
    }

    public TBSOUtils.TBSOColorStatus getCurrentTBSOColorStatus() {
        return currentTBSOColorStatus;
    }
}
