/*
 * Tests MessageRepository's connect and disconnect against the shared ServiceFactory services
 * under Robolectric. The demo path is checked end to end, a real-gateway connect is checked for
 * its asynchronous failure, and two cases check that earlier state is kept.
 */
package com.bosch.de.tt.heathub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.mvc.HeatHubTimer;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.demoprovider.DemoProvider;
import com.bosch.tt.icomdata.block.LoginData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The gateway connection calls of MessageRepository.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRepositoryTest {

    /**
     * The Robolectric application context stands in for the app context for every service.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MessageRepository repository;
    private ServiceFactory services;

    @Before
    public void setUp() {
        ServiceFactory.init(context);
        services = ServiceFactory.getInstance();
        repository = MessageRepository.getInst();
        // The repository is a process-wide instance, so each test clears its provider and executor
        // so that it starts unconnected, whatever an earlier test left behind.
        repository.provider = null;
        repository.executor = null;
    }

    @Test
    public void demoGatewayConnectsAndDisconnects() {
        // The dump path is relative to the test assets.
        repository.initializeRequestServiceForDemoGateway(context, "dumps/demo_gateway.json");

        ResourceManagerService resourceManager = services.getResourceManagerService();
        assertTrue(repository.getProvider() instanceof DemoProvider);
        // The provider the resource manager opened is reused, not a second one.
        assertSame(services.getRequestService().getCommunicationAdapter().getComProvider(),
                repository.getProvider());
        assertNotNull(repository.getMessageExecutor());
        assertEquals(HeatHubData.DEMO_GATEWAY, resourceManager.getCurrentGateway().id);

        // A timer is set so the test can see disconnect stop refreshing.
        services.getRefresherService().timer = new HeatHubTimer();
        repository.disconnect();

        // After a disconnect, the refresher timer, the current gateway and the adapter's provider
        // must all be cleared.
        assertNull(services.getRefresherService().timer);
        assertNull(resourceManager.getCurrentGateway());
        assertNull(services.getRequestService().getCommunicationAdapter().getComProvider());
    }

    @Test
    public void realGatewayConnectFailsThroughStandInAndIsOnlyLogged() throws Exception {
        repository.setLoginData(new LoginData("gw", "pw", "agent", "user"));
        // The connect runs on another thread, so the test only checks the provider type and the
        // executor right away.
        repository.initializeRequestServiceForGateway(new Gateway("gw"), true);

        assertTrue(repository.getProvider() instanceof ComLibProvider);
        assertNotNull(repository.getMessageExecutor());
        // It polls the log for up to 5 seconds for the asynchronous connect result, then expects
        // the failure to be logged and no gateway to be set.
        long end = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag("MessageRepository").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("Connect to gateway failed", ShadowLog.getLogsForTag("MessageRepository").get(0).msg);
        assertNull(services.getResourceManagerService().getCurrentGateway());
    }

    @Test
    public void unreadableDumpKeepsProviderAndDisconnectWithoutProviderKeepsRefreshing() {
        // With no provider, disconnect must leave the refresher timer running.
        services.getRefresherService().timer = new HeatHubTimer();
        repository.disconnect();
        assertNotNull(services.getRefresherService().timer);

        repository.initializeRequestServiceForDemoGateway(context, "dumps/demo_gateway.json");
        DemoProvider provider = (DemoProvider) repository.getProvider();
        // A dump that cannot be read must keep the provider and the current gateway of the earlier
        // demo connection.
        repository.initializeRequestServiceForDemoGateway(context, "dumps/missing.json");

        assertSame(provider, repository.getProvider());
        assertEquals(HeatHubData.DEMO_GATEWAY, services.getResourceManagerService().getCurrentGateway().id);
    }
}
