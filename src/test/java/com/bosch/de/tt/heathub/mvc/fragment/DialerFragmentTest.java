/*
 * Checks that DialerFragment builds a read-only or a draggable dialer from its dialerMode
 * attribute, shows a temperature model's actual and setpoint values, and reports a dragged
 * setpoint to its listener. The nested Host activity inflates each fragment with a built attribute
 * set, adds it to the content view and idles the main looper, so the fragment's dialerView exists
 * before the test reads or touches it.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shared.ui.common.dialer.view.DialerView;
import shared.ui.common.dialer.view.DraggableDialerView;
import shared.ui.common.dialer.view.TemperatureDataModel;

@RunWith(RobolectricTestRunner.class)
public class DialerFragmentTest {

    /**
     * Host implements DialerFragment.DialerListener so the fragment can attach to it; the drag
     * check sets its own listener later through setDialerListener.
     */
    public static class Host extends FragmentActivity implements DialerFragment.DialerListener {
        DialerFragment add(String mode) {
            DialerFragment fragment = new DialerFragment();
            // onInflate is called by hand before the add, as layout inflation would call it, so
            // the fragment reads dialerMode from this attribute set; the mode string must be one
            // of the attribute's declared values.
            fragment.onInflate(this, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.dialerMode, mode).build(), null);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // commitNow attaches the fragment synchronously, and idling then runs any work it
            // posted to the main looper before the fragment is returned.
            shadowOf(Looper.getMainLooper()).idle();
            return fragment;
        }
    }

    @Test
    public void modeFromAttributeAndRefreshShowsModel() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DialerFragment readOnly = host.add("read_only");
        assertSame(DialerView.class, readOnly.dialerView.getClass());
        // The assertions show the model's first value as the actual temperature and its second as
        // the setpoint, each shown with one decimal and a degree sign.
        readOnly.refreshDialer(new TemperatureDataModel(20.5f, 21f, 5f, 30f));
        assertEquals("20.5\u00b0", readOnly.dialerView.actualText);
        assertEquals("21.0\u00b0", readOnly.dialerView.setpointText);

        DialerFragment drag = host.add("drag");
        assertTrue(drag.dialerView instanceof DraggableDialerView);
        // A one-element array lets the lambda store the reported setpoint; it stays 0 unless the
        // listener fires.
        float[] changed = {0};
        drag.setDialerListener(setpoint -> changed[0] = setpoint);
        drag.refreshDialer(new TemperatureDataModel(20.5f, 21f, 5f, 30f));
        // the top of the dialer is the middle of the scale
        touch(drag.dialerView, MotionEvent.ACTION_DOWN);
        touch(drag.dialerView, MotionEvent.ACTION_UP);
        // With the scale running from 5 to 30, the middle of the scale is (5 + 30) / 2 = 17.5.
        assertEquals(17.5f, changed[0], 0f);
        assertEquals("17.5\u00b0", drag.dialerView.setpointText);
        // Leaving edit mode clears the draggable view's editMode flag.
        drag.removeEditMode();
        assertFalse(((DraggableDialerView) drag.dialerView).editMode);
    }

    private static void touch(DialerView view, int action) {
        long now = SystemClock.uptimeMillis();
        // The point is half the view's width across and 0 down, the top centre of the dialer; one
        // timestamp serves as both down time and event time.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, 0, 0));
    }
}
