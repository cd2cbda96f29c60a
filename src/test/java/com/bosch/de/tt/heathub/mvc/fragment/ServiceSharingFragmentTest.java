/*
 * Checks that ServiceSharingFragment shows the remote monitoring and remote access states its host
 * sets and reports each switch change back. The Host activity owns the fragment instance, so when
 * the fragment calls serviceSharingFragmentCreated the host can push initial states into it; every
 * onServiceSharingAction call is recorded as the action name and checked state, in order.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import static org.junit.Assert.*;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceSharingFragmentTest {

    public static class Host extends FragmentActivity
            implements ServiceSharingFragment.ServiceSharingFragmentListener {
        /**
         * Kept as a field because serviceSharingFragmentCreated receives no fragment; the test
         * adds this same instance to the activity.
         */
        final ServiceSharingFragment fragment = new ServiceSharingFragment();
        final List<String> actions = new ArrayList<>();

        @Override
        public void serviceSharingFragmentCreated() {
            // 1 checks a switch and 0 leaves it unchecked, as the assertions after the add show;
            // these initial calls add no entries to actions.
            fragment.setAllowRemoteMonitoring(1);
            fragment.setAllowRemoteAccess(0);
        }

        @Override
        public void onServiceSharingAction(ServiceSharingFragment.ServiceSharingAction action,
                                           boolean isChecked, ServiceSharingFragment fragment) {
            actions.add(action + " " + isChecked);
        }
    }

    @Test
    public void switchesShowValuesAndReportToggles() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ServiceSharingFragment fragment = host.fragment;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.remoteMonitoringSwitch.isChecked());
        assertFalse(fragment.remoteAccessSwitch.isChecked());

        // Clicking the unchecked access switch reports REMOTE_ACCESS_STATE_CHANGED true, the first
        // expected entry.
        fragment.remoteAccessSwitch.performClick();
        // -1 disables and unchecks both switches, which reports them unchecked
        fragment.setAllowRemoteMonitoring(-1);
        assertFalse(fragment.remoteMonitoringSwitch.isEnabled() || fragment.remoteAccessSwitch.isEnabled());
        // The order of the last two entries shows that -1 unchecks monitoring before access.
        assertEquals(Arrays.asList("REMOTE_ACCESS_STATE_CHANGED true",
                "REMOTE_MONITORING_STATE_CHANGED false", "REMOTE_ACCESS_STATE_CHANGED false"), host.actions);
    }
}
