// Stand-in for the gateway communication library's GET message; not the real library.
package com.bosch.tt.comprovider;

import com.bosch.tt.comprovider.path.Path;

public class GetMessage extends Message {

    /** Refresh delay of a reduced frequency request, as given by the caller. */
    public final long delay;

    public GetMessage(String path, ComProvider provider) {
        this(path, provider, 0);
    }

    public GetMessage(Path path, ComProvider provider) {
        this(path.toString(), provider, 0);
    }

    public GetMessage(String path, ComProvider provider, long delay) {
        super(path, provider);
        this.delay = delay;
    }

    @Override
    void send() {
        provider.get(path, this);
    }
}
