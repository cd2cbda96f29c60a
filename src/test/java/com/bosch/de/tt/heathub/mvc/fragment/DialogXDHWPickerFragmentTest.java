/*
 * Checks that DialogXDHWPickerFragment's AlertDialog passes the number picker's chosen value to
 * its host through onExtraDHWEnabled when OK is pressed. The Host activity keeps the received
 * Float, which stays null until that callback runs.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DialogXDHWPickerFragmentTest {

    public static class Host extends FragmentActivity
            implements DialogXDHWPickerFragment.DialogXDHWPickerListener {
        Float temp;

        @Override
        public void onExtraDHWEnabled(Float temp) {
            this.temp = temp;
        }
    }

    @Test
    public void okHandsThePickedValueOver() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DialogXDHWPickerFragment fragment = new DialogXDHWPickerFragment();
        fragment.showNow(host.getSupportFragmentManager(), "xdhw");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        NumberPicker picker = dialog.findViewById(R.id.dialog_fragment_number_picker);
        // The last displayed label is "8.0", so the picker shows labels through getDisplayedValues
        // rather than its raw index.
        assertEquals("8.0", picker.getDisplayedValues()[picker.getMaxValue()]);

        // what the picker does when the user turns it to index 5
        picker.setValue(5);
        // NumberPicker.setValue does not notify the change listener, so the listener the fragment
        // registered is read by reflection and called with old index 0 and new index 5.
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(picker, "mOnValueChangeListener");
        listener.onValueChange(picker, 0, 5);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 5 arrives as 3.0, so the value handed over comes from the fragment's own
        // index-to-value mapping, not the index itself.
        assertEquals(3.0f, host.temp, 0f);
    }
}
