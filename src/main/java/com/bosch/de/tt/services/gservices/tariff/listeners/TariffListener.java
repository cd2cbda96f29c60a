package com.bosch.de.tt.services.gservices.tariff.listeners;

import com.bosch.tt.comprovider.Message;

/**
 * Common error callback; each subtype adds its own onSuccess with its result type.
 */
public interface TariffListener {

    /**
     * call from GService after after get the response for any error
     *
     * @param error        error text
     * @param exception    caught exception
     * @param message      original comet message
     */
    void onError(String error, Exception exception, Message message);
}
