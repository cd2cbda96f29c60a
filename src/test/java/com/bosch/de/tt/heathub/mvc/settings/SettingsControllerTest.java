/*
 * Checks the temperature-level settings screen after the demo sign-in: which circuits are listed,
 * the level or switch-point pages shown for a circuit, how a tap on the thermometer changes a
 * value and writes it to the gateway, and the warning for a circuit without levels. Tests that
 * need other gateway data write it through the message executor before opening the screen and read
 * results back with the same helpers; send turns each asynchronous message into a blocking call
 * limited to five seconds.
 */
package com.bosch.de.tt.heathub.mvc.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.bosch.de.tt.heathub.DemoSession;
import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.fragment.TemperatureLevelFragment;
import com.bosch.de.tt.heathub.mvc.fragment.ViewPagerAdapter;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.Circuit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Temperature levels on the settings screen, after the demo sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsControllerTest {

    private SettingsController controller;
    private TemperatureLevelFragment fragment;

    @Before
    public void signIn() throws Exception {
        DemoSession.signIn(DemoSession.DUMP);
    }

    private void openSettings() {
        controller = Robolectric.buildActivity(SettingsController.class).setup().get();
        fragment = controller.temperatureLevelFragment;
    }

    @Test
    public void levelsAndFreeModeSetpointsArePickedAndWritten() throws Exception {
        openSettings();
        // Circuits are listed in the session's circuit order, heating circuits before hot water.
        assertEquals(Arrays.asList("/heatingCircuits/hc1", "/heatingCircuits/hc2", "/dhwCircuits/dhw1"),
                circuitPaths());

        choose(0);
        // hc1 offers two level pages and opens on the first, Eco, at 17.0.
        assertEquals(Arrays.asList("Eco", "Comfort"), pages());
        assertEquals(17.0f, fragment.thermometer.getCurrentTemperature(), 0f);

        fragment.pickerFragment.getViewPager().setCurrentItem(1);
        assertEquals(21.0f, fragment.thermometer.getCurrentTemperature(), 0f);
        // A tap on the top edge raises Comfort from 21.0 to the 21.5 the wait expects, a step of
        // 0.5; the wait polls the gateway until the write is visible.
        tap(true);
        DemoSession.waitFor(() -> value("/heatingCircuits/hc1/temperatureLevels/comfort") == 21.5);

        // The first back leaves the detail view for the circuit list without closing the screen.
        controller.onBackPressed();
        assertEquals(View.VISIBLE, fragment.circuitListLayout.getVisibility());
        assertFalse(fragment.isOnDetailView());

        choose(1);
        // hc2 uses switch points, shown as seven pages, one per day, each labelled with its day
        // and time range.
        assertEquals(7, pages().size());
        assertEquals("Monday, 06:30 - 21:30", pages().get(0));
        assertEquals(21.0f, fragment.thermometer.getCurrentTemperature(), 0f);

        // Free mode after a level circuit writes the paged switch point only.
        fragment.pickerFragment.getViewPager().setCurrentItem(1);
        // A tap on the bottom row lowers the paged switch point, which the program stores at index
        // 2.
        tap(false);
        DemoSession.waitFor(() -> "20.5".equals(setpoint(2)));
        // Switch point 0 and the hc1 comfort level written earlier stay as they were.
        assertEquals("21.0", setpoint(0));
        assertEquals(21.5, value("/heatingCircuits/hc1/temperatureLevels/comfort"), 0);

        controller.onBackPressed();
        // The second back, now on the circuit list, closes the controller.
        controller.onBackPressed();
        assertTrue(controller.isFinishing());
    }

    @Test
    public void hotWaterIsLeftOutForEms2HeatPumps() {
        // Signs in again with a heat-pump gateway, replacing the dump loaded by the @Before
        // method.
        DemoSession.signIn("gateway_heat_pump.json");
        openSettings();
        assertEquals(Arrays.asList("/heatingCircuits/hc1", "/heatingCircuits/hc2", "/heatingCircuits/hc3"),
                circuitPaths());
    }

    @Test
    public void circuitWithoutLevelsOrSwitchProgramShowsTheWarning() throws Exception {
        // hc2 is switched to program B before the screen loads; the assertions show the warning, a
        // hidden thermometer and no pages.
        write("/heatingCircuits/hc2/activeSwitchProgram", "{\"value\":\"B\"}");
        openSettings();
        choose(1);
        assertEquals(View.VISIBLE, fragment.warningMessageView.getVisibility());
        assertEquals(View.INVISIBLE, fragment.thermometer.getVisibility());
        assertEquals(0, pages().size());
    }

    @Test
    public void switchProgramWithOnePointADayShowsItsFirstPoint() throws Exception {
        // time counts minutes after midnight: 390 = 6 × 60 + 30, shown as 06:30.
        write("/heatingCircuits/hc2/switchPrograms/A",
                "{\"switchPoints\":[{\"dayOfWeek\":\"Mo\",\"time\":390,\"setpoint\":\"19.5\"}]}");
        openSettings();
        choose(1);
        // A program with one point a day gets a single page in the short day-and-time form.
        assertEquals(Arrays.asList("Mo, 06:30"), pages());
        assertEquals(19.5f, fragment.thermometer.getCurrentTemperature(), 0f);
    }

    private List<String> circuitPaths() {
        ListAdapter adapter = fragment.circuitListView.getAdapter();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            paths.add(((Circuit) adapter.getItem(i)).getId().toString());
        }
        return paths;
    }

    private void choose(int position) throws InterruptedException {
        fragment.circuitListView.performItemClick(null, position, position);
        // Every circuit load shows the loading view; waiting until it is GONE ensures the pages
        // and the thermometer are filled.
        DemoSession.waitFor(() -> controller.loadingView.getVisibility() == View.GONE);
    }

    @SuppressWarnings("unchecked")
    private List<String> pages() {
        return ((ViewPagerAdapter<String>) fragment.pickerFragment.getViewPager().getAdapter()).getPagerAdapterData();
    }

    private void tap(boolean upperHalf) {
        View thermometer = fragment.thermometer;
        long now = SystemClock.uptimeMillis();
        // y 0 is the top edge and height - 1 the last pixel row, so both taps land inside the
        // view.
        float y = upperHalf ? 0 : thermometer.getHeight() - 1;
        thermometer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        thermometer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, y, 0));
    }

    private static double value(String path) {
        try {
            // Returns NaN when the read fails or holds no number, so a waitFor comparing with a
            // number keeps waiting.
            return new JSONObject(get(path)).getDouble("value");
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static String setpoint(int index) {
        try {
            return new JSONObject(get("/heatingCircuits/hc2/switchPrograms/A")).getJSONArray("switchPoints")
                    .getJSONObject(index).getString("setpoint");
        } catch (Exception e) {
            // Returns null on failure, which keeps "20.5".equals(...) false while waiting.
            return null;
        }
    }

    private static String get(String path) throws InterruptedException {
        return send(RequestService.createGenericGetMessage(new PathID(path)));
    }

    private static String write(String path, String body) throws InterruptedException {
        return send(RequestService.createPutMessage(new PathID(path), body));
    }

    private static String send(Message message) throws InterruptedException {
        // An array lets the anonymous listener store the answer.
        final String[] answer = new String[1];
        final CountDownLatch answered = new CountDownLatch(1);
        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String json) {
                answer[0] = json;
                answered.countDown();
            }

            @Override
            public void onError(String error) {
                // An error releases the latch without an answer, so send returns null.
                answered.countDown();
            }
        });
        MessageRepository.getInst().getMessageExecutor().add(message);
        // The await result is ignored: after five seconds without an answer send also returns
        // null.
        answered.await(5, TimeUnit.SECONDS);
        return answer[0];
    }
}
