// Stand-in for the gateway communication library's message listener; not the real library.
package com.bosch.tt.comprovider;

public interface MessageListener {

    void onSuccess(String data);

    /** error is an HTTPException in JSON, e.g. {"code":"404"}. */
    void onError(String error);
}
