// Stand-in for the gateway communication library's message executor; not the real library.
package com.bosch.tt.comprovider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each added message on a worker thread of its own, so its listeners never run on the
 * caller's thread and a listener that waits does not hold up other messages.
 */
public class MessageExecutor {

    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "MessageExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public void add(final Message message) {
        workers.execute(message::send);
    }
}
