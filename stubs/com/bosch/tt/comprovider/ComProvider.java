// Stand-in for the gateway communication library's provider interface; not the real library.
package com.bosch.tt.comprovider;

/** Answers requests for gateway paths; the answer reaches the listener on the calling thread. */
public interface ComProvider {

    void get(String path, MessageListener listener);

    void put(String path, String body, MessageListener listener);

    void disconnect(MessageListener listener);
}
