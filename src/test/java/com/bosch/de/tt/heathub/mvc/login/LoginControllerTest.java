/*
 * Checks the demo launcher: picking a dump file loads the gateway and opens the home screen, a
 * gateway without a bus answer leaves the list usable for another pick, and a screen opened
 * without gateway data sends the user back to the launcher. The first test then reads the global
 * session state the load leaves behind: active circuits, bus and system types, gateway time, solar
 * and tariff settings, and the tariff request's link to the message repository.
 */
package com.bosch.de.tt.heathub.mvc.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.bosch.de.tt.heathub.DemoSession;
import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.services.gservices.tariff.RequestTariff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {

    @Test
    public void pickingDumpLoadsGatewayAndOpensHome() {
        final LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        final ListView list = login.findViewById(R.id.login_dump_list);
        // The first list entry is the demo dump, and the message for an empty list is hidden while
        // dump files exist.
        assertEquals("demo_gateway.json", list.getAdapter().getItem(0));
        assertEquals(View.GONE, login.findViewById(R.id.login_no_dump_files).getVisibility());

        // A null view is enough for the click; the launcher finishes itself after starting the
        // home screen, which is what the wait relies on.
        list.performItemClick(null, 0, 0);
        DemoSession.waitFor(login::isFinishing);

        assertEquals(AlternativeHomeController.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Circuit ids keep their insertion order, heating circuits before the hot water circuit.
        assertEquals("[/heatingCircuits/hc1, /heatingCircuits/hc2, /dhwCircuits/dhw1]",
                HeatHubData.getMappingByActiveCircuitIds().keySet().toString());
        final Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        assertEquals(BusType.BUS_TYPE_EMS2, gateway.getBusType());
        assertEquals(SystemType.SYSTEM_TYPE_BOILER, gateway.getSystemType());
        assertEquals("2025-01-15T14:30:00", HeatHubData.getGatewayFullDateTime());
        assertTrue(HeatHubData.hasSolarCircuit());
        assertTrue(HeatHubData.isTBSOConfigured(login));
        assertEquals("1", HeatHubData.getTariffProfile().getTariffID());
        // assertSame rather than assertEquals: the tariff request must use the very provider and
        // executor instances the repository holds.
        assertSame(MessageRepository.getInst().getProvider(), RequestTariff.getInst().comProvider);
        assertSame(MessageRepository.getInst().getMessageExecutor(), RequestTariff.getInst().messageExecutor);
    }

    @Test
    public void gatewayWithoutBusAnswerLeavesTheLauncherUsable() {
        final LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        final View list = login.findViewById(R.id.login_dump_list);
        DemoSession.pick(login, "gateway_without_bus.json");
        // The list is disabled while the load runs and enabled again when it ends without a bus
        // answer.
        assertFalse(list.isEnabled());

        DemoSession.waitFor(list::isEnabled);
        // No screen was started for the failed gateway, and a later pick of the demo dump still
        // finishes the launcher.
        assertNull(shadowOf(login).getNextStartedActivity());
        DemoSession.pick(login, DemoSession.DUMP);
        DemoSession.waitFor(login::isFinishing);
    }

    @Test
    public void screenWithoutGatewayRestartsAtLauncher() {
        // Clearing the active circuits leaves the home screen with no gateway data to show.
        HeatHubData.setActiveCircuits(new LinkedHashMap<>());
        final AlternativeHomeController home =
                Robolectric.buildActivity(AlternativeHomeController.class).setup().get();

        final Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginController.class.getName(), next.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the launcher starts
        // as the only activity of its task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(home.isFinishing());
    }
}
