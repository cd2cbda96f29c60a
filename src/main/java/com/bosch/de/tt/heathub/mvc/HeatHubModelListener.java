package com.bosch.de.tt.heathub.mvc;

import com.bosch.tt.comprovider.Message;

/**
 * Told by a {@link HeatHubModel} when its data has changed or a request failed.
 */
public interface HeatHubModelListener {

    /**
     * The model has new data.
     *
     * @param loading <code>true</code> while the model is still loading
     */
    void onSuccessNotification(boolean loading);

    /**
     * A request of the model failed.
     *
     * @param e       the error
     * @param message the failed message
     */
    void onErrorNotification(Exception e, Message message);
}
