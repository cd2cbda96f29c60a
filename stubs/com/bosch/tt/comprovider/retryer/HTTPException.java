// Stand-in for the gateway communication library's HTTP error; not the real library.
package com.bosch.tt.comprovider.retryer;

/**
 * An HTTP error as the providers report it to MessageListener.onError, in JSON such as
 * {"code":"404"}; read back with Gson.
 */
public class HTTPException {

    public String code;

    public String getCode() {
        return code;
    }
}
