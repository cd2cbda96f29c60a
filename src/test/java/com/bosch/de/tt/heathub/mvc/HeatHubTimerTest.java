/*
 * Checks that HeatHubTimer calls its listener only after a delay, by advancing the main looper's
 * clock by hand.
 */
package com.bosch.de.tt.heathub.mvc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HeatHubTimerTest {

    @Test
    public void tellsListenerWhenFinished() {
        final boolean[] finished = {false};
        final HeatHubTimer timer = new HeatHubTimer();
        timer.setHeatHubTimerListener(() -> finished[0] = true);
        timer.start();

        // After 300 ms the listener has not fired, and after 700 ms in total it has, so the
        // timer's delay lies between those two values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(finished[0]);
    }
}
