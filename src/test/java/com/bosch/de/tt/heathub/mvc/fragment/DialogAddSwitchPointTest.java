/*
 * Drives DialogAddSwitchPoint through its time wheels, temperature-level icons and buttons. The
 * Host activity registers itself as the dialog listener before showNow and counts the confirm and
 * cancel callbacks, so the test can check that each button reports exactly once and that both
 * dialogs are gone from the fragment manager afterwards.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.heating.common.model.program.TemperatureLevel;

@RunWith(RobolectricTestRunner.class)
public class DialogAddSwitchPointTest {

    public static class Host extends FragmentActivity
            implements DialogAddSwitchPoint.DialogAddSwitchPointFragmentListener {
        int confirmed;
        int canceled;

        @Override
        public void onDialogConfirmed() {
            confirmed++;
        }

        @Override
        public void onDialogCanceled() {
            canceled++;
        }

        DialogAddSwitchPoint show() {
            DialogAddSwitchPoint dialog = new DialogAddSwitchPoint();
            dialog.setDialogListener(this);
            dialog.showNow(getSupportFragmentManager(), "sp");
            return dialog;
        }
    }

    @Test
    public void validatesTimesSelectsLevelsAndReportsButtons() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DialogAddSwitchPoint dialog = host.show();
        // The start is set to hour item 10 and minute item 0; the end hour passes item 11 before
        // item 9, so the end first lies after the start and then before it.
        dialog.startHourWheel.setCurrentItem(10);
        dialog.startMinuteWheel.setCurrentItem(0);
        dialog.endMinuteWheel.setCurrentItem(0);
        dialog.endHourWheel.setCurrentItem(11);
        // End hour item 9 comes before start hour item 10, which shows the error and disables
        // confirm; item 10 then makes start and end equal, and that is accepted.
        dialog.endHourWheel.setCurrentItem(9);
        assertEquals(View.VISIBLE, dialog.errorMessage.getVisibility());
        assertFalse(dialog.confirmButton.isEnabled());
        dialog.endHourWheel.setCurrentItem(10);
        assertEquals(View.INVISIBLE, dialog.errorMessage.getVisibility());
        assertTrue(dialog.confirmButton.isEnabled());

        ImageView[] icons = {dialog.frostIcon, dialog.lowIcon, dialog.highIcon};
        // Icons are clicked in reverse order, so each click moves the selection off an icon that
        // was selected before; icon i must match the i-th TemperatureLevel constant, so the array
        // follows the enum's declaration order.
        for (int i = 2; i >= 0; i--) {
            icons[i].performClick();
            assertEquals(TemperatureLevel.values()[i], dialog.level);
            for (int j = 0; j < icons.length; j++) {
                assertEquals(i == j, icons[j].isSelected());
            }
        }

        dialog.confirmButton.performClick();
        // A second dialog is shown for the cancel path; idling lets both fragment removals finish
        // before the counters and the fragment list are checked.
        host.show().cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.confirmed);
        assertEquals(1, host.canceled);
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
    }
}
