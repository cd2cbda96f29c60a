/*
 * Start activity that lists the files of the dumps assets folder; a tap connects the message
 * repository to that demo gateway and loads it on a worker thread. loadGateway fills the current
 * gateway and HeatHubData through blocking request calls, each of which queues a message and waits
 * on a latch until its listener answers. When no configuration can be loaded for the reported
 * system and bus type, the list is enabled again and no screen opens; otherwise the initial screen
 * opens on the UI thread. The activity also serves as the listener that the RequestService process
 * calls are given.
 */
package com.bosch.de.tt.heathub.mvc.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.ModelConverter;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.exception.ConfigurationException;
import com.bosch.de.tt.heathub.mvc.HeatHubModelListener;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.util.LoginUtils;
import com.bosch.de.tt.services.gservices.tariff.RequestTariff;
import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffInfo;
import com.bosch.de.tt.services.gservices.tariff.listeners.TariffInfoListener;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.block.StringValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The start: lists the demo gateway dumps of the assets; picking one connects to it, loads the
 * gateway's state into {@link HeatHubData} and opens the home screen.
 */
public class LoginController extends FragmentActivity
        implements AdapterView.OnItemClickListener, HeatHubModelListener {

    public static final String TAG = LoginController.class.getSimpleName();

    /** Assets folder of the demo gateway dumps. */
    public static final String DUMPS_FOLDER = "dumps";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_controller);

        final List<String> dumpFiles = new ArrayList<>();
        try {
            // A failed listing is only logged; the list stays empty and its empty view is shown.
            dumpFiles.addAll(Arrays.asList(getAssets().list(DUMPS_FOLDER)));
        } catch (IOException e) {
            Log.e(TAG, "Dump files cannot be listed", e);
        }
        final ListView listView = findViewById(R.id.login_dump_list);
        listView.setEmptyView(findViewById(R.id.login_no_dump_files));
        listView.setAdapter(new LoginDumpFileAdapter(this, dumpFiles));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Disabling the list blocks a second tap while a gateway loads; it is enabled again only
        // after a configuration failure.
        parent.setEnabled(false);
        MessageRepository.getInst().initializeRequestServiceForDemoGateway(this,
                DUMPS_FOLDER + "/" + parent.getItemAtPosition(position));
        // The load must run off the UI thread because each request blocks on a latch until its
        // answer arrives.
        new Thread(this::loadGateway).start();
    }

    /**
     * Reads circuits, bus and system type, firmware, date-time and TBSO state of the connected
     * gateway, one request after the other, then opens the home screen. Runs on a worker thread.
     */
    public void loadGateway() {
        final MessageRepository repository = MessageRepository.getInst();
        final Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();

        // The LinkedHashMap keeps heating circuits ahead of hot water circuits, in the order they
        // were reported, and that order carries into the gateway's circuit list.
        final Map<Path, Circuit> circuits = new LinkedHashMap<>();
        for (Path path : requestPaths("heatingCircuits")) {
            circuits.put(path, new HeatingCircuit(path));
        }
        for (Path path : requestPaths("dhwCircuits")) {
            circuits.put(path, new DHWCircuit(path));
        }
        final List<com.bosch.de.tt.heathub.domain.model.Circuit> mainCircuits = new ArrayList<>();
        for (Circuit circuit : circuits.values()) {
            mainCircuits.add(ModelConverter.circuitByCircuit(circuit));
        }
        gateway.setCircuits(mainCircuits);
        HeatHubData.setActiveCircuits(circuits);
        // Only whether solar circuits exist is kept; an unreadable list counts as none.
        HeatHubData.setSolarCircuit(!requestPaths("solarCircuits").isEmpty());

        final StringValue bus = requestStringValue(RequestService.createGenericGetMessage(
                new PathID("system").appendPathComponent("bus")));
        final StringValue systemType = requestStringValue(RequestService.createGenericGetMessage(
                new PathID("system").appendPathComponent("systemType")));
        gateway.setBusType(BusType.fromStringRepresentation(bus == null ? null : bus.getValue()));
        // A missing answer passes null, which fromStringRepresentation turns into
        // SYSTEM_TYPE_UNSUPPORTED.
        gateway.setSystemType(SystemType.fromStringRepresentation(systemType == null ? null : systemType.getValue()));
        // The configuration must load before the remaining requests are sent; on failure the load
        // stops here and the user can pick another file.
        try {
            ServiceFactory.getInstance().getConfigurationService()
                    .loadConfiguration(gateway.getSystemType(), gateway.getBusType(), false);
        } catch (ConfigurationException e) {
            Log.e(TAG, "Gateway not supported", e);
            // View changes are posted to the UI thread because this method runs on the worker.
            runOnUiThread(() -> findViewById(R.id.login_dump_list).setEnabled(true));
            return;
        }
        final StringValue firmware = requestStringValue(RequestService.createFirmwareVersionMessage());
        ServiceFactory.getInstance().getUserStatisticService().setCurrentSystemProperties(gateway.getBusType(),
                gateway.getSystemType(), firmware == null ? null : firmware.getValue());

        final StringValue dateTime = requestStringValue(RequestService.createDateTimeMessage());
        HeatHubData.setGatewayFullDateTime(dateTime == null ? null : dateTime.getValue());

        // The tariff requester gets the current provider and executor before any tariff request is
        // made.
        RequestTariff.getInst().setProviderWithMessageExecutor(repository.getProvider(), repository.getMessageExecutor());
        final StringValue tbsoEnable = requestStringValue(RequestService.createTbsoEnable());
        // Support means the enable value could be read at all, and subscription also needs it to
        // parse as true, e.g. an answer "false" gives support without subscription.
        HeatHubData.setTbsoSupport(tbsoEnable != null);
        HeatHubData.setTBSOSubscribed(tbsoEnable != null && Boolean.parseBoolean(tbsoEnable.getValue()));
        // A profile left from an earlier gateway is cleared, so a failed or skipped tariff lookup
        // leaves none.
        HeatHubData.setTariffProfile(null);
        final StringValue tariffId = HeatHubData.isTBSOSubscribed()
                ? requestStringValue(RequestService.createTbsoElectricityTariffId()) : null;
        if (tariffId != null) {
            // The tariff answer comes through its own callback, so the worker waits on a second
            // latch; both callbacks count down, so the wait ends once either one runs.
            final CountDownLatch answered = new CountDownLatch(1);
            RequestTariff.getInst().requestTariffInfoById(tariffId.getValue(), new TariffInfoListener() {
                @Override
                public void onSuccess(String data, Message message, TariffInfo tariffInfo) {
                    if (tariffInfo != null) {
                        HeatHubData.setTariffProfile(new TariffProfile(tariffInfo));
                    }
                    answered.countDown();
                }

                @Override
                public void onError(String error, Exception exception, Message message) {
                    Log.e(TAG, "Tariff " + tariffId.getValue() + " cannot be read: " + error);
                    answered.countDown();
                }
            });
            await(answered);
        }

        // The initial screen is opened on the UI thread, and only after every request above has
        // answered.
        runOnUiThread(() -> LoginUtils.redirectToAppInitialPoint(this));
    }

    /**
     * The paths listed under the given gateway path; none when it cannot be read.
     */
    public List<Path> requestPaths(String path) {
        final Message message = RequestService.createGenericGetMessage(new PathID(path));
        final String answer = request(message);
        // A failed request yields a new empty list, never null, so callers can iterate or call
        // isEmpty directly.
        return answer == null ? new ArrayList<>() : RequestService.processCircuits(answer, message, this);
    }

    public StringValue requestStringValue(Message message) {
        final String answer = request(message);
        // Null when the request failed; otherwise the result of processStringValue, which is given
        // this activity as its listener.
        return answer == null ? null : RequestService.processStringValue(answer, message, this);
    }

    /**
     * Sends the message and waits for its answer.
     *
     * @return the answer, or null when the request failed
     */
    public String request(final Message message) {
        // The one-element array lets the anonymous listener hand the answer back to this call.
        final String[] answer = new String[1];
        final CountDownLatch answered = new CountDownLatch(1);
        // The listener is attached before the message is queued, so its answer has a receiver.
        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String value) {
                answer[0] = value;
                answered.countDown();
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, message.getIdentifier() + " cannot be read: " + error);
                answered.countDown();
            }
        });
        MessageRepository.getInst().getMessageExecutor().add(message);
        // Blocks the calling thread, with no timeout, until one of the two callbacks counts down.
        await(answered);
        return answer[0];
    }

    public static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of throwing, so request then returns null
            // unless an answer had already arrived.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onSuccessNotification(boolean loading) {
    }

    @Override
    public void onErrorNotification(Exception e, Message message) {
        // Process failures are only logged; message is dereferenced here, so it has to be
        // non-null.
        Log.e(TAG, message.getIdentifier() + " cannot be parsed", e);
    }
}
