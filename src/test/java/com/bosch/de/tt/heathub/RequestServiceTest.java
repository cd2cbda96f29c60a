/*
 * Runs the static request builders and answer parsers against a DemoProvider that is installed on
 * the MessageRepository singleton before every test. Some tests push built messages through one
 * MessageExecutor and block on a latch for the answer, then hand that answer to the matching
 * parser. Others only compare built identifiers and delays, or feed hand-written JSON straight to
 * parsers. Every error a parser reports lands in the notified list, so a test can count which
 * failures reach the listener and which are swallowed into a null or empty result.
 */
package com.bosch.de.tt.heathub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.mvc.HeatHubModelListener;
import com.bosch.de.tt.heathub.mvc.fuelcell.FuelCellRequestService;
import com.bosch.tt.comprovider.GetMessage;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.demoprovider.DemoProvider;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.block.SwitchProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The gateway requests RequestService and FuelCellRequestService build, sent to the shipped
 * demo gateway, and the parsers reading the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestServiceTest {

    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in each
     * test and the counts asserted in the parser test begin at zero.
     */
    private final List<Exception> notified = new ArrayList<>();
    /**
     * Success notifications are ignored; only error notifications matter, and each is appended in
     * the order it is reported.
     */
    private final HeatHubModelListener listener = new HeatHubModelListener() {
        @Override
        public void onSuccessNotification(boolean loading) {
        }

        @Override
        public void onErrorNotification(Exception e, Message message) {
            notified.add(e);
        }
    };
    /**
     * Every message a test sends goes through this one executor.
     */
    private final MessageExecutor executor = new MessageExecutor();

    /**
     * Runs before each test and replaces the repository's provider with a new DemoProvider read
     * from the demo_gateway.json asset, so each test works on its own provider instance; a write
     * made in one test acts on that instance only.
     */
    @Before
    public void connectToDemoGateway() throws Exception {
        MessageRepository.getInst().provider = new DemoProvider(RuntimeEnvironment.getApplication()
                .getAssets().open("dumps/demo_gateway.json"));
    }

    /** Sends the message through the executor and waits for its answer, or "error:" and the error. */
    private String send(Message message) throws InterruptedException {
        // A one-element array lets the anonymous listener store the answer, because a captured
        // local must be effectively final.
        final String[] answer = new String[1];
        // Either callback counts the latch down once, which releases the await below.
        final CountDownLatch latch = new CountDownLatch(1);
        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String value) {
                answer[0] = value;
                latch.countDown();
            }

            @Override
            public void onError(String error) {
                // An error is returned as text with the "error:" prefix rather than thrown, so a
                // caller tells it apart from a value with startsWith.
                answer[0] = "error:" + error;
                latch.countDown();
            }
        });
        executor.add(message);
        // Fails the test if neither callback fires within five seconds, so a lost answer cannot
        // hang the run.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        return answer[0];
    }

    /**
     * Each answer feeds the next request: the circuit list gives hc1's path for the room
     * temperature, and the active switch program read for hc1 is stored on the circuit before the
     * program message is built from it, so that identifier depends on what the gateway reported.
     */
    @Test
    public void readsAndWritesTheDemoGateway() throws Exception {
        Message dateTime = RequestService.createDateTimeMessage();
        assertEquals("2025-01-15T14:30:00",
                RequestService.processDateTime(send(dateTime), dateTime, listener).getValue());

        Message circuits = RequestService.createCircuitMessage(new PathID("heatingCircuits"));
        List<Path> paths = RequestService.processCircuits(send(circuits), circuits, listener);
        // The list equals hc1 followed by hc2, so the gateway's order is kept.
        assertEquals(Arrays.asList(new PathID("heatingCircuits/hc1"), new PathID("heatingCircuits/hc2")), paths);

        Message room = RequestService.createRoomTemperatureMessage(paths.get(0));
        FloatValue roomTemperature = RequestService.processFloatValue(send(room), room, listener);
        assertEquals(21.5F, roomTemperature.getValue(), 0.0F);
        // The parsed value carries its own id, whose last component names the value read.
        assertEquals("roomtemperature", roomTemperature.getId().getLastComponent());

        HeatingCircuit circuit = new HeatingCircuit(paths.get(0));
        Message active = RequestService.createActiveSwitchProgramMessage(circuit, BusType.BUS_TYPE_EMS2);
        circuit.setActiveSwitchProgram(RequestService.processCurrentActiveSwitchProgram(send(active), active, listener));
        Message program = RequestService.createSwitchProgramObjectMessage(circuit);
        assertEquals("/heatingCircuits/hc1/switchPrograms/A", program.getIdentifier());
        SwitchProgram switchProgram = RequestService.processSwitchProgram(send(program), program, listener);
        // The demo program for hc1 holds 14 switch points.
        assertEquals(14, switchProgram.getSwitchPoints().size());

        // A written value is what the next read sees.
        send(RequestService.createSetTbsoEnable("false"));
        Message tbso = RequestService.createTbsoEnable();
        assertEquals("false", RequestService.processStringValue(send(tbso), tbso, listener).getValue());
        // None of the parsing in this chain reported an error to the listener.
        assertTrue(notified.isEmpty());

        // A path the gateway lacks answers with an error, never a value.
        assertTrue(send(RequestService.createSensorMessage(RequestService.createCompressor())).startsWith("error:"));
    }

    /**
     * Each pair checks that a path helper and the message builder for the same value give the same
     * identifier string, so the two ways of addressing a value stay in step.
     */
    @Test
    public void buildsTheGatewayPaths() {
        Path hc1 = new PathID("heatingCircuits").appendPathComponent("hc1");
        assertEquals(RequestService.createRoomTemperature("hc1").toString(),
                RequestService.createRoomTemperatureMessage(hc1).getIdentifier());
        assertEquals(RequestService.createActualSupplyTemperaturePath("hc1").toString(),
                RequestService.createActualSupplyTemperature("hc1").getIdentifier());
        assertEquals(RequestService.createSupplyTemperatureSetpointPath("hc1").toString(),
                RequestService.createSupplyTemperatureSetpointMessage("hc1").getIdentifier());
        assertEquals(RequestService.createActualTemp("dhw1").toString(), RequestService
                .createActualTemperatureMessage(new PathID("dhwCircuits/dhw1")).getIdentifier());
        // The base path handed in is left as it was.
        assertEquals("/heatingCircuits/hc1", hc1.toString());
        // The query text is appended verbatim to the base path, which gives one identifier with
        // the query attached.
        assertEquals("/recordings/heatingCircuits/hc1?interval=2025-W3",
                RequestService.createRecordingMessage(new PathID("recordings/heatingCircuits/hc1"),
                        "?interval=2025-W3").getIdentifier());
        assertEquals("/heatingCircuits/hc2/holidayMode/startStop",
                RequestService.createCANHolidayModeStartStop("hc2").getIdentifier());

        assertEquals("/heatSources/fuelCell/operationMode",
                FuelCellRequestService.createFuelCellOperationStatus().getIdentifier());
        assertEquals("/heatSources/workingTime/secondBurner",
                FuelCellRequestService.createWorkingTime().getIdentifier());
        // Only a GetMessage exposes a delay, hence the casts: the grid consumption message carries
        // DELAY_TIME_20, the grid feed 0, and the sensor overload takes the delay as its second
        // argument, 15 here.
        GetMessage gridConsumption = (GetMessage) FuelCellRequestService.createCumulatedGridEnergyConsumption();
        assertEquals("/system/cumulatedGridEnergyConsumption", gridConsumption.getIdentifier());
        assertEquals(FuelCellRequestService.DELAY_TIME_20, gridConsumption.delay);
        assertEquals(0, ((GetMessage) FuelCellRequestService.createGridEnergyFeed()).delay);
        assertEquals(15L, ((GetMessage) RequestService.createSensorMessage(RequestService.createCompressor(), 15L)).delay);
    }

    @Test
    public void unreadableAnswersGiveNullOrEmptyAndOnlySomeTellTheListener() {
        // text is a well-formed stringValue object that serves as the wrong type for most parsers;
        // refs is a refEnum with one reference.
        String text = "{\"id\":\"/x\",\"type\":\"stringValue\",\"value\":\"on\"}";
        String refs = "{\"id\":\"/heatingCircuits/hc1/holidayMode\",\"type\":\"refEnum\","
                + "\"references\":[{\"id\":\"/heatingCircuits/hc1/holidayMode/activated\"}]}";
        // No request is sent in this test; the message is only handed to the parsers along with
        // the listener.
        Message message = RequestService.createUUIDMessage();

        // Parsed as another type, or not JSON: null or empty, and the listener hears nothing.
        assertNull(RequestService.processFloatValue(text, message, listener));
        assertNull(RequestService.processStringValue("<html>", message, listener));
        assertNull(RequestService.processArrayData(text, message, listener));
        assertNull(RequestService.processRecordingsCircuit(text, message, listener));
        // An answer that cannot be read as circuits gives an empty list rather than null.
        assertTrue(RequestService.processCircuits(text, message, listener).isEmpty());
        assertNull(RequestService.processRecording(text));
        assertNull(RequestService.processCANHolidayMode(text));
        // A null answer is handled like unreadable text.
        assertNull(RequestService.processSwitchProgramList(null, message, listener));
        assertTrue(notified.isEmpty());

        // These tell the listener.
        assertNull(RequestService.processCurrentActiveSwitchProgram(refs, message, listener));
        assertTrue(RequestService.processSensorList(text, message, listener).isEmpty());
        assertNull(RequestService.processRecording(text, message, listener));
        // Each of the three calls above adds exactly one exception, taking the count from 0 to 3.
        assertEquals(3, notified.size());

        // A program without switch points is returned, and the listener is told.
        SwitchProgram empty = RequestService.processSwitchProgram(
                "{\"id\":\"/p\",\"type\":\"switchProgram\"}", message, listener);
        assertNull(empty.getSwitchPoints());
        // The parsed program comes back with null switch points, and the fourth exception is
        // added.
        assertEquals(4, notified.size());

        // A holiday mode is the refEnum of its parts; not active until "activated" is read.
        assertFalse(RequestService.processCANHolidayMode(refs).isActive());
    }
}
