package zzb;

import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.mvc.HeatHubModelListener;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.de.tt.heathub.mvc.history.HistoryModel;
import com.bosch.de.tt.heathub.mvc.history.HistoryRecord;
import com.bosch.de.tt.heathub.mvp.history.ChartType;
import com.bosch.de.tt.heathub.mvc.login.LoginController;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BScratchTest {
    @Test
    public void load() throws Exception {
        LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        MessageRepository.getInst().initializeRequestServiceForDemoGateway(login, "dumps/demo_gateway.json");
        final ComProvider real = MessageRepository.getInst().provider;
        ComProvider spy = new ComProvider() {
            public void get(String path, MessageListener l) {
                real.get(path, new MessageListener() {
                    public void onSuccess(String s) { System.out.println("GET " + path); l.onSuccess(s); }
                    public void onError(String s) { System.out.println("MISS " + path + " " + s); l.onError(s); }
                });
            }
            public void put(String path, String body, MessageListener l) { real.put(path, body, l); }
            public void disconnect(MessageListener l) { real.disconnect(l); }
        };
        MessageRepository.getInst().provider = spy;
        com.bosch.de.tt.heathub.RequestService.repository.provider = spy;
        login.loadGateway();
        final Semaphore done = new Semaphore(0);
        HeatHubModelListener listener = new HeatHubModelListener() {
            public void onSuccessNotification(boolean loading) { done.release(); }
            public void onErrorNotification(Exception e, Message message) { System.out.println("ERRNOTE " + message.getIdentifier() + " " + e); }
        };
        System.out.println("=== HOME");
        AlternativeHomeModel home = new AlternativeHomeModel(login);
        home.listener = listener;
        home.getData();
        System.out.println("home done " + done.tryAcquire(20, TimeUnit.SECONDS) + " tbso " + home.getCurrentTBSOColorStatus());
        System.out.println("=== HISTORY");
        HistoryModel history = new HistoryModel(login);
        history.listener = listener;
        history.createRecordings();
        System.out.println("hist done " + done.tryAcquire(20, TimeUnit.SECONDS));
        for (HistoryRecord r : history.getListOfRecords()) System.out.println("REC " + r.getUri() + " " + r.getDataType());
        for (ChartType t : ChartType.values()) {
            history.createValidRecords(history.getListOfRecords(), t);
            System.out.println(t + " done " + done.tryAcquire(20, TimeUnit.SECONDS));
            for (HistoryRecord r : history.getListRecordsChecked()) System.out.println("  " + r.getUri() + " " + r.getHistoryRecordData().get(0).getyValues());
        }
    }
}
