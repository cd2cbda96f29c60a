// Stand-in for the gateway communication library's PUT message; not the real library.
package com.bosch.tt.comprovider;

public class PutMessage extends Message {

    public final String body;

    public PutMessage(String path, String body, ComProvider provider) {
        super(path, provider);
        this.body = body;
    }

    @Override
    void send() {
        provider.put(path, body, this);
    }
}
