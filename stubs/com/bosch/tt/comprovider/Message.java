// Stand-in for the gateway communication library's request message; not the real library.
package com.bosch.tt.comprovider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A request for one path through one provider; its answer goes to every added listener. */
public abstract class Message implements MessageListener {

    public final String path;
    public final ComProvider provider;
    public final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    protected Message(String path, ComProvider provider) {
        this.path = path;
        this.provider = provider;
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    /** The request path. */
    public String getIdentifier() {
        return path;
    }

    /** Sends the request through the provider; called by MessageExecutor. */
    abstract void send();

    @Override
    public void onSuccess(String data) {
        for (MessageListener listener : listeners) {
            listener.onSuccess(data);
        }
    }

    @Override
    public void onError(String error) {
        for (MessageListener listener : listeners) {
            listener.onError(error);
        }
    }
}
