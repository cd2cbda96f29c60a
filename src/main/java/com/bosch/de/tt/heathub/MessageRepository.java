/*
 * Holds the one shared communication state for the app: the active ComProvider, a MessageExecutor
 * and the login data. Call setLoginData before initializeRequestServiceForGateway, because that
 * method reads the gateway and user credentials from it to build a ComLibProvider. The demo
 * initializer instead reuses the provider already held by the request service's communication
 * adapter, or builds a DemoProvider from an asset file. Both initializers ask the
 * ResourceManagerService to connect. disconnect reverses this and also stops the refresher
 * service.
 */
package com.bosch.de.tt.heathub;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.service.ResourceManagerService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.tt.comlibprovider.ComLibProvider;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.MessageExecutor;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.demoprovider.DemoProvider;
import com.bosch.tt.icomdata.block.LoginData;

import java.io.IOException;

public class MessageRepository {

    /**
     * Created lazily by getInst on first use and shared after that.
     */
    public static MessageRepository instance;

    public ComProvider provider;
    public MessageExecutor executor;
    public LoginData loginData;

    public static MessageRepository getInst() {
        // The first call creates the instance and later calls return the same object.
        return instance == null ? (instance = new MessageRepository()) : instance;
    }

    public LoginData getLoginData() {
        return this.loginData;
    }

    public MessageExecutor getMessageExecutor() {
        return this.executor;
    }

    public ComProvider getProvider() {
        return this.provider;
    }

    public void disconnect() {

        // With no provider set yet, disconnect does nothing.
        if (this.provider != null) {

            provider.disconnect(new MessageListener() {
                @Override
                public void onSuccess(String message) {
                    // no-op
                }

                @Override
                public void onError(String message) {
                    Log.e("MessageRepository", "Error is disconnect operation: " + message);
                }
            });

            // Refreshing is stopped and the current gateway is released whether or not the
            // provider's disconnect succeeds. Failures of either step are only logged.
            ServiceFactory.getInstance().getRefresherService().stopRefreshing();

            ResourceManagerService resourceManagerService =
                    ServiceFactory.getInstance().getResourceManagerService();
            resourceManagerService.disconnectFromGateway(
                    resourceManagerService.getCurrentGateway(),
                    new Callback<Void>() {
                @Override
                public void onResult(Error error, Void nothing) {
                    if (error != null) {
                        Log.e("MessageRepository", "Disconnect was unsuccessful");
                    }
                }
            });
        }
    }

    public void initializeRequestServiceForGateway(final Gateway gateway,
                                                   final boolean usingHTTP) {
        // loginData must already be set; its four credential fields go straight into the provider.
        // usingHTTP true selects SERVICE_TYPE_REST_OVER_HTTP, and false selects
        // SERVICE_TYPE_REST_AUTO.
        this.provider = new ComLibProvider(this.loginData.getGatewayID(),
                this.loginData.getGatewayPassword(),
                this.loginData.getUserAgent(),
                this.loginData.getUserPassword(),
                usingHTTP
                        ? service_type_t.SERVICE_TYPE_REST_OVER_HTTP
                        : service_type_t.SERVICE_TYPE_REST_AUTO);

        // Each call replaces any earlier executor and provider.
        this.executor = new MessageExecutor();

        // A failed connection is only logged; the provider and executor built above stay in place.
        ServiceFactory.getInstance().getResourceManagerService().connectToGateway(
                gateway, usingHTTP, new Callback<Void>() {
            @Override
            public void onResult(Error error, Void nothing) {
                if (error != null) {
                    Log.e("MessageRepository", "Connect to gateway failed");
                }
            }
        });
    }

    public void initializeRequestServiceForDemoGateway(Context context, String filename) {

        // The demo gateway is connected using the asset file name, and the outcome is ignored.
        ServiceFactory.getInstance().getResourceManagerService().connectToGateway(
                new Gateway(HeatHubData.DEMO_GATEWAY), filename, new Callback<Void>() {
                    @Override
                    public void onResult(Error error, Void nothing) {
                        // no-op
                    }
                });

        try {
            // A provider already held by the request service's adapter wins. The asset file is
            // opened only when that adapter has none.
            ComProvider demoProvider =
                    ServiceFactory.getInstance().getRequestService().getCommunicationAdapter()
                    .getComProvider();

            if (demoProvider == null) {
                demoProvider = new DemoProvider(context.getAssets().open(filename));
            }

            this.executor = new MessageExecutor();
            this.provider = demoProvider;
        } catch (IOException e) {
            Log.e("MessageRepository", "Error in demo provider creation", e);
        }
    }

    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
    }
}
