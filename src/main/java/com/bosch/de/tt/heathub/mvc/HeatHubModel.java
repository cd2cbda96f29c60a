package com.bosch.de.tt.heathub.mvc;

import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.tt.comprovider.MessageExecutor;

/**
 * Base of the screen models: sends its requests through the executor of the current connection
 * and tells the listener (the controller) about new data.
 */
public abstract class HeatHubModel {

    /** Told about new data and errors. */
    public HeatHubModelListener listener;

    /** Executor of the connection that was current when the model was created. */
    public MessageExecutor executor = MessageRepository.getInst().getMessageExecutor();

    /**
     * Drops data kept between loads. The base keeps none.
     */
    public void clear() {
    }
}
