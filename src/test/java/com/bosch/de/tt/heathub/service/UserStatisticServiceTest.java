/*
 * Checks that FabricUserStatisticService turns its send calls into text entries in a_2.events,
 * including the names it gives to service-sharing state values, and that reporting comlib errors
 * copes with content it cannot parse. a_2.events is reached through the class and shared between
 * tests, so each test that reads it clears it first.
 */
package com.bosch.de.tt.heathub.service;

import static org.junit.Assert.assertEquals;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.SystemType;

import d.a.a.a.a_2;

import org.junit.Test;

import java.util.Arrays;

/**
 * Usage statistics reach the event log.
 */
public class UserStatisticServiceTest {

    private final FabricUserStatisticService service = new FabricUserStatisticService();

    @Test
    public void eventsReachTheEventLog() {
        a_2.events.clear();

        service.sendEvent("login");
        service.sendHolidayModeState(true);
        service.sendChangePushNotificationState(false);

        assertEquals(Arrays.asList("event name: login", "Holiday Mode STATE: Enable",
                "Change Push Notification State: Disable"), a_2.events);
    }

    @Test
    public void serviceSharingStatesMapToTheirNames() {
        a_2.events.clear();

        service.sendServiceSharingRemoteAccessState(0);
        service.sendServiceSharingChangeRemoteMonitoringState(1);
        // 0, 1 and -1 map to Disable, Enable and Not Available; any other value, such as 7, is
        // reported as Wrong State.
        service.sendServiceSharingRemoteMonitoringState(-1);
        service.sendServiceSharingChangeRemoteAccessState(7);

        assertEquals(Arrays.asList("Allow Remote Access State: Disable",
                "Change Allow Remote Monitoring To State: Enable",
                "Allow Remote Monitoring State: Not Available",
                "Change Allow Remote Access To State: Wrong State"), a_2.events);
    }

    @Test
    public void comlibErrorsAreReadWithoutFailingOnUnreadableContent() {
        // Null arguments fall back to the unsupported bus and system types.
        service.setCurrentSystemProperties(null, null, null);
        assertEquals(BusType.BUS_TYPE_UNSUPPORTED, service.busType);
        assertEquals(SystemType.SYSTEM_TYPE_UNSUPPORTED, service.systemType);
        assertEquals("", service.firmwareVersion);

        // No assertion follows: the three calls pass as long as none throws, covering valid JSON,
        // malformed JSON and null.
        service.sendComlibErrors("{\"code\":\"503\"}", "/gateway/uuid");
        service.sendComlibErrors("not json {", "/gateway/uuid");
        service.sendComlibErrors(null, "/gateway/uuid");
    }
}
