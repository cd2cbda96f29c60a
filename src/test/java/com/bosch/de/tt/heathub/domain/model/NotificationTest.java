/*
 * Checks the description, error name and active flag of two Notification types, with expected
 * texts resolved from the app's own string resources.
 */
package com.bosch.de.tt.heathub.domain.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.bosch.de.tt.heathub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void emsAndSummaryAlarmNotifications() {
        // The error name joins the third and sixth arguments with a hyphen: "A11" and 1010 give
        // "A11-1010". Only "A" in the fifth argument makes the notification active; "H" and null
        // both leave it inactive.
        Notification notification = new EmsNotification("dlv", "cat", "A11", "orig", "A", 1010, "fc");

        assertEquals(resources.getString(R.string.infoServiceMessage_text), notification.getDescription(resources));
        assertEquals("A11-1010", notification.getErrorName());
        assertTrue(notification.isActive());
        assertFalse(new EmsNotification("dlv", "cat", "A11", "orig", "H", 1010, "fc").isActive());
        assertFalse(new EmsNotification("dlv", "cat", "A11", "orig", null, null, "fc").isActive());

        // The no-argument SummaryAlarmNotification reports active with an empty error name.
        Notification alarm = new SummaryAlarmNotification();
        assertEquals(resources.getString(R.string.const_alarmAvailable), alarm.getDescription(resources));
        assertEquals("", alarm.getErrorName());
        assertTrue(alarm.isActive());
    }
}
