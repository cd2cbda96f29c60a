/*
 * Opens the home controller on a demo dump, optionally after writing one value into the demo
 * gateway first, and waits until loading finishes. It then inspects the top pager of heating
 * circuits and the bottom pager of hot water circuits page by page through the adapter, including
 * holiday mode texts, the leaf icon chosen from relative prices, and the arrows.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.DemoSession;
import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.alternativehome.fragment.AlternativeHomeFragment;
import com.bosch.de.tt.heathub.mvc.alternativehome.fragment.AlternativeHomeViewPagerFragment;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.AlternativeHomeRow;
import com.bosch.tt.comprovider.MessageListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home screen after the demo sign-in (EMS2 gateway, 2025-01-15 14:30, hc2 and dhw1 on
 * holiday, a relative price of 0.8 at 14:00) and after a CAN sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlternativeHomeControllerTest {

    /**
     * Set by openHome, which every test calls first.
     */
    private AlternativeHomeFragment home;

    /** Signs in to the dump, stores value at path in its gateway when path is given, opens the home. */
    private void openHome(String dump, String path, String value) {
        // Signing in first installs the demo provider, so the put below changes that gateway
        // before the controller starts loading and the home reads the changed value; a refused
        // write fails the test through onError.
        Intent intent = DemoSession.signIn(dump);
        if (path != null) {
            MessageRepository.getInst().getProvider().put(path, value, new MessageListener() {
                public void onSuccess(String answer) {
                }

                public void onError(String error) {
                    throw new AssertionError(error);
                }
            });
        }
        AlternativeHomeController controller =
                Robolectric.buildActivity(AlternativeHomeController.class, intent).setup().get();
        // Blocks until the controller hides its loading view, and only then looks up the fragment
        // whose views the tests read.
        DemoSession.waitFor(() -> controller.loadingView.getVisibility() == View.GONE);
        home = (AlternativeHomeFragment) controller.getSupportFragmentManager()
                .findFragmentById(R.id.alternative_home_fragment);
    }

    /**
     * Asks the adapter for the fragment at a position and returns its view, so any page can be
     * checked without scrolling to it.
     */
    private static View page(AlternativeHomeViewPagerFragment pager, int position) {
        return ((Fragment) pager.adapter.instantiateItem(pager.viewPager, position)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Gives the resource id the leaf drawable was created from, or 0 when the leaf is not VISIBLE,
     * so a hidden leaf compares as 0.
     */
    private static int leaf(View page) {
        ImageView leaf = page.findViewById(R.id.alternative_home_leaf);
        return leaf.getVisibility() == View.VISIBLE ? shadowOf(leaf.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void showsTheDemoHouse() {
        openHome(DemoSession.DUMP, null, null);
        assertEquals("3.5 C", home.outdoorTemperatureView.getText().toString());
        assertEquals("45.0 C", home.solarTemperatureView.getText().toString());
        assertEquals(View.VISIBLE, home.solarTemperatureLayout.getVisibility());

        AlternativeHomeViewPagerFragment heating = home.topViewPagerFragment;
        // Two heating circuits in the dump give two pages.
        assertEquals(2, heating.adapter.getCount());
        View hc1 = page(heating, 0);
        assertEquals("Room temperature", text(hc1, R.id.temperature_title));
        assertEquals("21.5", text(hc1, R.id.temperature_value));
        assertEquals(View.VISIBLE, hc1.findViewById(R.id.alternative_home_program_imageview).getVisibility());
        // 0.8 is below the day's average, but only a relative price of 1.0 is an optimized hour.
        assertEquals(R.drawable.smartgridalthome_regular, leaf(hc1));
        View hc2 = page(heating, 1);
        assertEquals(View.VISIBLE, hc2.findViewById(R.id.holiday_mode_layout).getVisibility());
        assertEquals("Fixed temperature: 16.0 C", text(hc2, R.id.holiday_mode_mode));
        assertEquals("2025-01-13 - 2025-01-19", text(hc2, R.id.holiday_mode_date));
        // While hc2's holiday mode is shown, its program icon is GONE.
        assertEquals(View.GONE, hc2.findViewById(R.id.alternative_home_program_imageview).getVisibility());

        // Each arrow moves the pager by one page, and the clicks return it to the first.
        heating.arrowRight.performClick();
        assertEquals(1, heating.viewPager.getCurrentItem());
        heating.arrowLeft.performClick();
        assertEquals(0, heating.viewPager.getCurrentItem());
        // The same rows handed in again, as after an edit, keep their pages and the caller's list.
        List<AlternativeHomeRow> rows = new ArrayList<>(heating.adapter.getPagerAdapterData());
        heating.setViewPagerData(rows);
        heating.setViewPagerData(rows);
        // After the repeated hand-in the adapter still holds 2 rows and the caller's list still
        // has 2, so rows are neither doubled nor taken from the list passed in.
        assertEquals(2, heating.adapter.getCount());
        assertEquals(2, rows.size());

        AlternativeHomeViewPagerFragment hotWater = home.bottomViewPagerFragment;
        assertEquals(1, hotWater.adapter.getCount());
        assertEquals("Off", text(page(hotWater, 0), R.id.holiday_mode_mode));
        // With a single page the right arrow is disabled and the page indicator is INVISIBLE.
        assertFalse(hotWater.arrowRight.isEnabled());
        assertEquals(View.INVISIBLE, hotWater.pageIndicator.getVisibility());
    }

    @Test
    public void invalidRoomTemperatureFallsBackToSupplyTemperature() {
        // A room temperature of 3200 is not shown; the title switches to supply temperature and
        // the value becomes the dump's supply value, 42.0.
        openHome(DemoSession.DUMP, "/heatingCircuits/hc1/roomtemperature", "3200");
        View hc1 = page(home.topViewPagerFragment, 0);
        assertEquals("Supply temperature", text(hc1, R.id.temperature_title));
        assertEquals("42.0", text(hc1, R.id.temperature_value));
    }

    @Test
    public void tbsoSwitchedOffAtTheGatewayShowsNoLeaf() {
        openHome(DemoSession.DUMP, "/application/tbso/enable", "false");
        assertEquals(0, leaf(page(home.topViewPagerFragment, 0)));
    }

    @Test
    public void currentHourAtRelativePriceOneShowsTheOptimizedLeaf() {
        // Builds 24 hourly prices of 0.5 with index 14 set to 1.0, which matches the demo clock's
        // hour of 14; List.toString gives a bracketed, comma-separated JSON array of quoted
        // strings.
        List<String> prices = new ArrayList<>(Collections.nCopies(24, "\"0.5\""));
        prices.set(14, "\"1.0\"");
        openHome(DemoSession.DUMP, "/gservice_tariff/relativePrice/1", "{\"values\":" + prices + "}");
        assertEquals(R.drawable.smartgridalthome_optimized, leaf(page(home.topViewPagerFragment, 0)));
    }

    @Test
    public void canGatewayShowsItsCircuitsHolidaysAndOutdoorTemperature() {
        // On the CAN dump the holiday range is shown as its raw start/end text joined by a slash,
        // unlike the EMS2 page, which shows two dates joined by " - ".
        openHome("gateway_can.json", null, null);
        assertEquals("-2.5 C", home.outdoorTemperatureView.getText().toString());
        View hc1 = page(home.topViewPagerFragment, 0);
        assertEquals(View.VISIBLE, hc1.findViewById(R.id.holiday_mode_layout).getVisibility());
        assertEquals("2025-01-13/2025-01-19", text(hc1, R.id.holiday_mode_date));
        // hc2's holiday mode cannot be read: the home still loads, without its holiday.
        assertEquals(View.INVISIBLE, page(home.topViewPagerFragment, 1).findViewById(R.id.holiday_mode_layout).getVisibility());
    }
}
