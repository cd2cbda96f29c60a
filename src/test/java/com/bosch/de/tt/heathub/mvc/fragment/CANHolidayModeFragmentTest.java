/*
 * Hosts a CANHolidayModeFragment in a small activity that implements the fragment's listener. The
 * test hands the fragment a circuit map, taps the one heating circuit listed, changes the end date
 * through the picker, and applies. Results are checked on the fragment's views, the toast shown,
 * the circuit object and the host's recorded callback.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.R;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.HeatingCircuit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CANHolidayModeFragmentTest {

    /**
     * Implements the listener interface for the fragment; changed records the circuit passed to
     * the last onCircuitHolidayModeChanged call.
     */
    public static class Host extends FragmentActivity
            implements CANHolidayModeFragment.CANHolidayModeFragmentListener {
        HeatingCircuit changed;

        @Override
        public void CANHolidayModeFragmentCreated() {
        }

        @Override
        public void onCircuitHolidayModeChanged(HeatingCircuit circuit) {
            changed = circuit;
        }
    }

    @Test
    public void editsTheTappedCircuitsHolidayMode() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CANHolidayModeFragment fragment = new CANHolidayModeFragment();
        // commitNow attaches the fragment synchronously, so its views exist before setCircuitList.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        HeatingCircuit hc1 = new HeatingCircuit(new PathID("/heatingCircuits/hc1"));
        hc1.setHolidayMode("01 March 2027", "10 March 2027", true);
        // The map holds a DHW circuit and a heating circuit, yet the list shows one entry, so only
        // the heating circuit is listed and position 0 is hc1.
        Map<Path, Circuit> circuits = new LinkedHashMap<>();
        circuits.put(new PathID("/dhwCircuits/dhw1"), new DHWCircuit(new PathID("/dhwCircuits/dhw1")));
        circuits.put(hc1.getId(), hc1);
        fragment.setCircuitList(circuits);
        assertEquals(1, fragment.circuitListView.getAdapter().getCount());

        // Tapping hc1 shows the edit view filled with its stored start date, end date and
        // activated state.
        fragment.circuitListView.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, fragment.editView.getVisibility());
        assertEquals("01 March 2027", fragment.startDateText.getText().toString());
        assertEquals("10 March 2027", fragment.endDateText.getText().toString());
        assertTrue(fragment.activatedSwitch.isChecked());

        // an end before the start is refused with the message
        pickEndDate(fragment, 2027, Calendar.FEBRUARY, 20);
        // The picked end lies before the start, so the error toast is shown and the end date text
        // keeps its old value.
        assertEquals(host.getString(R.string.holiday_mode_date_selection_error_end_before_start),
                ShadowToast.getTextOfLatestToast());
        assertEquals("10 March 2027", fragment.endDateText.getText().toString());

        // A valid end date with the switch off, then apply: the host receives the same hc1
        // instance, changed in place, now inactive and storing both dates as year-month-day joined
        // by a slash, and the circuit list is shown again.
        pickEndDate(fragment, 2027, Calendar.MARCH, 12);
        fragment.activatedSwitch.setChecked(false);
        fragment.applyButton.performClick();
        assertSame(hc1, host.changed);
        assertFalse(hc1.getHolidayMode().isActive());
        assertEquals("2027-03-01/2027-03-12", hc1.getHolidayMode().getStartAndEndDate().getValue());
        assertEquals(View.VISIBLE, fragment.holidayListView.getVisibility());
    }

    /**
     * Opens the end picker by clicking its layout, sets the date, then fires the positive button
     * the way the dialog would.
     */
    private static void pickEndDate(CANHolidayModeFragment fragment, int year, int month, int day) {
        fragment.endDateLayout.performClick();
        fragment.endDatePicker.updateDate(year, month, day);
        fragment.endDatePicker.onClick(fragment.endDatePicker, DialogInterface.BUTTON_POSITIVE);
    }
}
