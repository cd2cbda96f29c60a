// Stand-in for the gateway connection library's provider; not the real library. No gateway
// device can be reached here, so every request fails with an HTTP 503 error.
package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.MessageListener;

public class ComLibProvider implements ComProvider {

    public static final String UNAVAILABLE = "{\"code\":\"503\"}";

    public ComLibProvider(String gatewayId, String gatewayPassword, String userAgent,
                          String userPassword, service_type_t serviceType) {
    }

    @Override
    public void get(String path, MessageListener listener) {
        listener.onError(UNAVAILABLE);
    }

    @Override
    public void put(String path, String body, MessageListener listener) {
        listener.onError(UNAVAILABLE);
    }

    @Override
    public void disconnect(MessageListener listener) {
        listener.onError(UNAVAILABLE);
    }
}
