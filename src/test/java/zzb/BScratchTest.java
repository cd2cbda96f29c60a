package zzb;

import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BScratchTest {
    @Test
    public void load() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        MessageRepository.getInst().initializeRequestServiceForDemoGateway(login, "dumps/demo_gateway.json");
        login.loadGateway();
        System.out.println("LOADED " + com.bosch.de.tt.heathub.HeatHubData.getGatewayFullDateTime() + " " + com.bosch.de.tt.heathub.HeatHubData.getTariffProfile());
    }
}
