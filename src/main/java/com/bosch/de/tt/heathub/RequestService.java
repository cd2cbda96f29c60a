/*
 * Builds GET and PUT messages for addresses in the gateway's resource tree, and parses JSON
 * replies into data blocks. Each message builder makes a Path from PathID and appendPathComponent,
 * then wraps it with the provider MessageRepository holds at that moment. So a provider has to be
 * installed before messages are built. The path-only builders return a Path for callers to turn
 * into a message later. Each parser goes JSONResponse body, then TemplateFactory template, then
 * ObjectFactory block. On failure it returns null or a list, and either logs or tells the
 * listener, depending on the method.
 */
package com.bosch.de.tt.heathub;

import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.mvc.HeatHubModelListener;
import com.bosch.de.tt.heathub.service.CommunicationAdapter;
import com.bosch.de.tt.heathub.util.RequestUtils;
import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.PutMessage;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.ArrayData;
import com.bosch.tt.icomdata.block.CANHolidayMode;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.ObjectFactory;
import com.bosch.tt.icomdata.block.Recording;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.Reference;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.json.JSONResponse;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("PMD.TooManyMethods")
public class RequestService {

    /**
     * Captured once when the class loads. The GET builders read the provider through this field,
     * while createPutMessage calls getInst each time.
     */
    public static final MessageRepository repository = MessageRepository.getInst();
    public static final long DELAY_TIME_10 = 15;

    /**
     * Holds the provider of the connected gateway (ServiceFactory hands out one RequestService).
     */
    public final CommunicationAdapter communicationAdapter = new CommunicationAdapter();

    public CommunicationAdapter getCommunicationAdapter() {
        return communicationAdapter;
    }

    /**
     * The provider current at build time is passed in. Before either MessageRepository initializer
     * runs, getProvider returns null, and that null is what gets passed.
     */
    public static Message createPutMessage(final Path putTargetPath, final String putSource) {
        return new PutMessage(putTargetPath.toString(), putSource,
                MessageRepository.getInst().getProvider());
    }

    public static Message createActiveSwitchProgramMessage(final Circuit circuit,
                                                           final BusType busType) {
        // The relative part comes from RequestUtils, chosen by bus type and circuit, and is
        // appended under the circuit's own id path.
        final Path path = circuit.getId()
                .appendPathComponent(RequestUtils.getActiveSwitchProgramPath(busType, circuit));
        return RequestService.createGetMessage(path);
    }

    /**
     * Path-only builders like this one return no message, so the caller still picks
     * createSensorMessage with or without a delay.
     */
    public static Path createActualModulation() {
        return new PathID("heatSources").appendPathComponent("actualModulation");
    }

    public static Path createActualPressure() {
        return new PathID("heatSources").appendPathComponent("systemPressure");
    }

    /**
     * Builds the same path as createActualSupplyTemperaturePath below and wraps it in a GET. For
     * example, circuitId "c1" gives heatingCircuits, then c1, then actualSupplyTemperature.
     */
    public static Message createActualSupplyTemperature(final String circuitId) {
        final Path actualSupplyTemperaturePath =
                new PathID("heatingCircuits").appendPathComponent(circuitId)
                        .appendPathComponent("actualSupplyTemperature");
        return RequestService.createGetMessage(actualSupplyTemperaturePath);
    }

    public static Path createActualSupplyTemperaturePath(final String circuitId) {
        return new PathID("heatingCircuits").appendPathComponent(circuitId)
                        .appendPathComponent("actualSupplyTemperature");
    }

    public static Path createActualTemp(final String modelId) {
        // Same pattern as the heating-circuit builders, but under dhwCircuits.
        return new PathID("dhwCircuits").appendPathComponent(modelId).appendPathComponent("actualTemp");
    }

    public static Message createActualTemperatureMessage(final Path actualTemperaturePath) {
        // The caller passes the circuit path, not the leaf. "actualTemp" is appended here.
        return RequestService.createGetMessage(actualTemperaturePath.appendPathComponent("actualTemp"));
    }

    public static Path createApplianceActualSupplyTemperaturePath() {
        return new PathID("heatSources").appendPathComponent("actualSupplyTemperature");
    }

    public static Message createCANHolidayModeActivated(final String modelId) {
        // Reads the activated flag of the circuit's holiday mode. createCANHolidayModeStartStop
        // below differs only in the last component.
        final Path path = new PathID("heatingCircuits").appendPathComponent(modelId)
                .appendPathComponent("holidayMode").appendPathComponent("activated");
        return RequestService.createGetMessage(path);
    }

    public static Message createCANHolidayModeStartStop(final String modelId) {
        final Path path = new PathID("heatingCircuits").appendPathComponent(modelId)
                .appendPathComponent("holidayMode").appendPathComponent("startStop");
        return RequestService.createGetMessage(path);
    }

    public static Message createCANRecordingTemperaturesMessage() {
        // Unlike createRecordingTemperaturesMessage, the last component here is
        // outdoorTemperatures, not temperatures.
        final Path path = new PathID("recordings")
                .appendPathComponent("system").appendPathComponent("sensors")
                .appendPathComponent("outdoorTemperatures");
        return RequestService.createGetMessage(path);
    }

    public static Path createChimneyTemperature() {
        return new PathID("heatSources").appendPathComponent("chimneyTemperature");
    }

    public static Message createCircuitHolidayMode(final Circuit circuit) {
        // Asks for the whole holidayMode node of the circuit, not one of its children.
        final Path path = circuit.getId().appendPathComponent("holidayMode");
        return RequestService.createGetMessage(path);
    }

    public static Message createCircuitMessage(final Path path) {
        return RequestService.createGetMessage(path);
    }

    public static Path createCollectorTemperature() {
        // The solar circuit id is fixed to "sc1" rather than passed in; createDhwTankTemperature
        // does the same.
        return new PathID("solarCircuits").appendPathComponent("sc1").appendPathComponent("collectorTemperature");
    }

    public static Path createCompressor() {
        return new PathID("systemStates").appendPathComponent("compressor");
    }

    public static Message createCurrentOperationModeMessage(final Circuit circuit) {
        final Path path = circuit.getId().appendPathComponent("operationMode");
        return RequestService.createGetMessage(path);
    }

    public static Path createCurrentRoomSetpoint(final String circuitId) {
        return new PathID("heatingCircuits").appendPathComponent(circuitId).appendPathComponent(
                "currentRoomSetpoint");
    }

    public static Path createCurrentSetpoint(final String circuitId) {
        return new PathID("dhwCircuits").appendPathComponent(circuitId).appendPathComponent(
                "currentSetpoint");
    }

    public static Message createDateTimeMessage() {
        // The component is spelled "DateTime" with capitals, unlike the lowercase gateway leaves
        // below. It must match exactly.
        final Path path = new PathID("gateway").appendPathComponent("DateTime");
        return RequestService.createGetMessage(path);
    }

    public static Path createDhwTankTemperature() {
        return new PathID("solarCircuits").appendPathComponent("sc1").appendPathComponent("dhwTankTemperature");
    }

    public static Message createFirmwareVersionMessage() {
        final Path path = new PathID("gateway").appendPathComponent("versionFirmware");
        return RequestService.createGetMessage(path);
    }

    /**
     * Alias of createGetMessage, like createCircuitMessage and the one-argument
     * createSensorMessage.
     */
    public static Message createGenericGetMessage(final Path path) {
        return RequestService.createGetMessage(path);
    }

    public static Message createGetMessage(final Path path) {
        // The path is sent as its string form. The provider comes from the cached repository field
        // at build time.
        return new GetMessage(path.toString(), repository.getProvider());
    }

    public static Message createGetMessage(final Path path, final long delay) {
        // The delay is handed unchanged to GetMessage, which decides how it is applied.
        return new GetMessage(path.toString(), repository.getProvider(), delay);
    }

    public static Message createSensorMessage(final Path path, final long delay) {
        return RequestService.createGetMessage(path, delay);
    }

    public static Message createHardwareVersionMessage() {
        final Path path = new PathID("gateway").appendPathComponent("versionHardware");
        return RequestService.createGetMessage(path);
    }

    public static Message createInstAccessMessage() {
        final Path path = new PathID("gateway").appendPathComponent("instAccess");
        return RequestService.createGetMessage(path);
    }

    public static Message createInstWriteAccess() {
        final Path path = new PathID("gateway").appendPathComponent("instWriteAccess");
        return RequestService.createGetMessage(path);
    }

    public static Path createOperationMode(final String circuitId) {
        return new PathID("heatingCircuits").appendPathComponent(circuitId).appendPathComponent("operationMode");
    }

    public static Path createOutdoorTemperatureT1() {
        // Two different outdoor sensor paths exist. This one ends in outdoorTemperatures then t1,
        // while createOutdoorTemperaturePath ends in temperatures then outdoor_t1.
        return new PathID("system").appendPathComponent("sensors")
                .appendPathComponent("outdoorTemperatures").appendPathComponent("t1");
    }

    public static Path createOutdoorTemperaturePath() {
        return new PathID("system").appendPathComponent("sensors")
                .appendPathComponent("temperatures").appendPathComponent("outdoor_t1");
    }

    public static Message createRecordingMessage(final Path recordingId, final String detailId) {
        // The path's string form and detailId are joined with no separator added, so detailId must
        // carry any separator or prefix it needs.
        return RequestService.createGetMessage(new PathID(recordingId + detailId));
    }

    public static Message createRecordingTemperaturesMessage() {
        final Path path = new PathID("recordings")
                .appendPathComponent("system").appendPathComponent("sensors")
                .appendPathComponent("temperatures");
        return RequestService.createGetMessage(path);
    }

    public static Message createRecordingsCircuitsMessage(final String circuitId) {
        final Path path = new PathID("recordings").appendPathComponent(circuitId);
        return RequestService.createGetMessage(path);
    }

    public static Path createReturnTemperature() {
        return new PathID("heatSources").appendPathComponent("returnTemperature");
    }

    public static Path createRoomTemperature(final String circuitId) {
        // The leaf is spelled "roomtemperature" in lowercase. createRoomTemperatureMessage appends
        // the same spelling.
        return new PathID("heatingCircuits").appendPathComponent(circuitId).appendPathComponent(
                "roomtemperature");
    }

    public static Message createRoomTemperatureMessage(final Path roomTemperaturePath) {
        // As with createActualTemperatureMessage, the caller supplies the circuit path and the
        // leaf is appended here.
        return RequestService.createGetMessage(roomTemperaturePath.appendPathComponent("roomtemperature"));
    }

    public static Message createSensorMessage(final Path path) {
        return RequestService.createGetMessage(path);
    }

    public static Message createSetInstAccess(final String instAccess) {
        final Path path = new PathID("gateway").appendPathComponent("instAccess");
        // The given string becomes the PUT source unchanged, so it must already be in the form the
        // gateway expects. The same holds for the other setters.
        return RequestService.createPutMessage(path, instAccess);
    }

    public static Message createSetInstWriteAccess(final String instWriteAccess) {
        final Path path = new PathID("gateway").appendPathComponent("instWriteAccess");
        return RequestService.createPutMessage(path, instWriteAccess);
    }

    public static Message createSetPasswordMessage(final String newPassword) {

        final Path path = new PathID("gateway").appendPathComponent("userpassword");
        return RequestService.createPutMessage(path, newPassword);
    }

    public static Message createSetSwitchProgramMessage(final Path switchProgramPath,
                                                        final String jsonSwitchProgram) {
        // The switch program JSON is sent as given; no validation or conversion happens here.
        return RequestService.createPutMessage(switchProgramPath, jsonSwitchProgram);
    }

    public static Message createSetTbsoElectricityTariffId(final String value) {
        // Writes the same tariffID path that createTbsoElectricityTariffId reads.
        return RequestService.createPutMessage( new PathID("application")
                .appendPathComponent("tbso").appendPathComponent("electricity").appendPathComponent("tariffID"), value);
    }

    public static Message createSetTbsoEnable(final String value) {
        // Writes the same enable path that createTbsoEnable reads.
        return RequestService.createPutMessage( new PathID("application")
                .appendPathComponent("tbso").appendPathComponent("enable"), value);
    }

    //////////////////// Start TBSO
    public static Message createTbsoElectricityTariffId() {
        return RequestService.createGetMessage( new PathID("application")
                .appendPathComponent("tbso").appendPathComponent("electricity").appendPathComponent("tariffID"));
    }

    public static Message createTbsoEnable() {
        return RequestService.createGetMessage( new PathID("application")
                .appendPathComponent("tbso").appendPathComponent("enable"));
    }
    /////////////////// End TBSO

    public static Message createSupplyTemperatureSetpointMessage(final String circuitId) {
        final Path path = new PathID("heatingCircuits").appendPathComponent(circuitId)
                .appendPathComponent("supplyTemperatureSetpoint");
        return RequestService.createGetMessage(path);
    }

    public static Path createSupplyTemperatureSetpointPath(final String circuitId) {
        return new PathID("heatingCircuits").appendPathComponent(circuitId)
                .appendPathComponent("supplyTemperatureSetpoint");
    }

    public static Message createSwitchProgramListMessage(final Circuit circuit,
                                                         final BusType busType) {
        // Like createActiveSwitchProgramMessage, the relative part depends on bus type and circuit
        // via RequestUtils.
        final Path switchProgramsPath = circuit.getId()
                .appendPathComponent(RequestUtils.getSwitchProgramsPath(busType, circuit));
        return RequestService.createGetMessage(switchProgramsPath);
    }

    public static Message createSwitchProgramObjectMessage(final Circuit circuit) {

        // The circuit must already carry its switch-program reference. The current program's name
        // is appended to that reference's id to address the one program.
        final Reference switchPrograms = circuit.getSwitchPrograms();
        return createGetMessage(switchPrograms.getId()
                .appendPathComponent(circuit.currentSwitchProgramName()));
    }

    public static Message createUUIDMessage() {
        final Path path = new PathID("gateway").appendPathComponent("uuid");
        return RequestService.createGetMessage(path);
    }

    @Deprecated
    public static ArrayData processArrayData(final String jsonString, final Message message,
                                              final HeatHubModelListener listener) {
        ArrayData arrayData;
        try {
            // Any exception is logged together with the raw JSON, and null is returned.
            arrayData = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), ArrayDataTemplate.class), ArrayData.class);
        } catch (Exception e) {
            arrayData = null;
            Log.e("RequestService", "CallbackError parsing ArrayData from jsonString -> " + jsonString);
        }
        return arrayData;
    }

    public static CANHolidayMode processCANHolidayMode(final String jsonString) {

        CANHolidayMode holidayMode;
        try {
            // The body is read with a RefEnumTemplate but built into a CANHolidayMode block. On
            // failure it is only logged, and null is returned.
            holidayMode = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), RefEnumTemplate.class), CANHolidayMode.class);
        } catch (Exception e) {
            holidayMode = null;
            Log.e("RequestService", "CallbackError processing holiday mode");
        }

        return holidayMode;
    }

    public static List<Path> processCircuits(final String jsonCircuits,
                                              final Message message,
                                              final HeatHubModelListener listener) {

        // Starts empty, so when no references parse the caller gets an empty list rather than
        // null.
        final List<Path> circuits = new ArrayList<>();

        try {

            final RefEnum refEnum = parseRefEnum(jsonCircuits);
            // parseRefEnum returns null instead of throwing on bad JSON, so this check is what
            // yields the empty list.
            if (refEnum != null) {

                // Order follows the values of the references map. Each entry contributes only its
                // id path.
                for (Reference circuit : refEnum.getReferences().values()) {
                    circuits.add(circuit.getId());
                }
            }
        } catch (Exception e) {
            // An exception during the loop leaves whatever ids were already added. The listener is
            // told, and the partial list is returned.
            listener.onErrorNotification(e, message);
        }

        return circuits;
    }

    public static StringValue processCurrentActiveSwitchProgram(
            final String jsonString, final Message message, final HeatHubModelListener listener) {

        StringValue activeProgram = null;
        try {
            // Unlike processStringValue, a failure here goes to the listener, not the log, and
            // null is returned.
            activeProgram = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), StringValueTemplate.class), StringValue.class);
            final String logMessage = "SUCCESS ON:  active switch program - " + activeProgram.getValue();
        } catch (Exception e) {
            listener.onErrorNotification(e, message);
        }

        return activeProgram;
    }

    public static StringValue processCurrentOperationMode(
            final String jsonString, final Message message, final HeatHubModelListener listener) {

        // Delegates to processStringValue, which only logs, so the listener is not called on a
        // failure here.
        return processStringValue(jsonString, message, listener);
    }

    public static StringValue processDateTime(
            final String dateTime, final Message message, final HeatHubModelListener listener) {

        return processStringValue(dateTime, message, listener);
    }

    public static FloatValue processFloatValue(final String jsonString, final Message message,
                                                final HeatHubModelListener listener) {

        FloatValue floatValue;
        try {
            // Only the exception message is logged, and null is returned. The listener and message
            // are not used.
            floatValue = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), FloatValueTemplate.class), FloatValue.class);
        } catch (Exception e) {
            Log.e("RequestService", "Error processing the following float value: " + e.getMessage());
            floatValue = null;
        }

        return floatValue;
    }

    public static StringValue processInstAccess (
            final String jsonString, final Message message, final HeatHubModelListener listener) {

        // Same delegation as processCurrentOperationMode: a bad reply yields null and a log entry
        // only.
        return processStringValue(jsonString, message, listener);
    }

    public static StringValue processInstWriteAccess (
            final String jsonString, final Message message, final HeatHubModelListener listener) {

        return processStringValue(jsonString, message, listener);
    }

    public static Recording processRecording(final String jsonString,
                                              final Message message,
                                              final HeatHubModelListener listener) {

        Recording recording;
        try {
            // Failures go to the listener with the originating message, and null is returned.
            recording = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), RecordingTemplate.class), Recording.class);
        } catch (Exception e) {
            listener.onErrorNotification(e, message);
            recording = null;
        }
        return recording;
    }

    public static RefEnum processRecordingsCircuit(
            final String jsonString, final Message message, final HeatHubModelListener listener) {

        // Errors are handled inside parseRefEnum by logging only, so null comes back without
        // notifying the listener.
        return parseRefEnum(jsonString);
    }

    public static List<Path> processSensorList(final String jsonString, final Message message,
                                                final HeatHubModelListener listener) {

        final List<Path> sensorUrls = new ArrayList<>();
        try {

            // There is no null check here, unlike processCircuits. A parse failure surfaces inside
            // the loop and lands in the catch, which notifies the listener, and the returned list
            // is empty.
            final RefEnum refEnum = RequestService.parseRefEnum(jsonString);
            for (Reference sensorPath: refEnum.getReferences().values()) {
                sensorUrls.add(sensorPath.getId());
            }
        } catch (Exception e) {
            listener.onErrorNotification(e, message);
        }

        return sensorUrls;
    }

    public static StringValue processStringValue(
            final String jsonString, final Message message, final HeatHubModelListener listener) {

        StringValue stringValue;
        try {
            stringValue = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), StringValueTemplate.class), StringValue.class);
        } catch (Exception e) {
            // The raw JSON is logged, and null is returned. The message and listener are not used.
            Log.e("RequestService", "CallbackError processing a string value: " + jsonString);            stringValue = null;
        }

        return stringValue;
    }

    public static SwitchProgram processSwitchProgram(
            final String jsonString, final Message message, final HeatHubModelListener listener) {

        SwitchProgram switchProgram = null;
        try {
            // Failures go to the listener with the originating message.
            switchProgram = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), SwitchProgramTemplate.class), SwitchProgram.class);
            final String logMessage = "Switch program number of points - " + switchProgram.getSwitchPoints().size();
        } catch (Exception e) {
            listener.onErrorNotification(e, message);
        }

        return switchProgram;
    }

    public static RefEnum processSwitchProgramList(
            final String jsonString, final Message message, final HeatHubModelListener listener) {

        RefEnum refEnum;
        try {
            // parseRefEnum already catches parse errors and returns null, so null here means the
            // body was not a readable RefEnum.
            refEnum = parseRefEnum(jsonString);
        } catch (Exception e) {
            listener.onErrorNotification(e, message);
            refEnum = null;
        }

        return refEnum;
    }

    /**
     * This is the shared RefEnum parser behind processCircuits, processSensorList,
     * processRecordingsCircuit and processSwitchProgramList.
     */
    public static RefEnum parseRefEnum(final String jsonString) {

        RefEnum refEnum;

        try {
            // Any exception is caught, only its message is logged, and null is returned, so
            // callers must check for null.
            refEnum = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), RefEnumTemplate.class), RefEnum.class);
        } catch (Exception e) {
            Log.e("RequestService", "CallbackError processing ref enum - " + e.getMessage());
            refEnum = null;
        }

        return refEnum;
    }

    /**
     * This overload takes no listener: any failure returns null with nothing logged or reported.
     */
    public static Recording processRecording(final String jsonString) {
        Recording recording = null;
        try {
            recording = ObjectFactory.create(TemplateFactory.create(new JSONResponse(jsonString).getBody(), RecordingTemplate.class), Recording.class);
        } catch (Exception e) {
            // No handling required; recording unavailable
        }
        return recording;
    }
}
