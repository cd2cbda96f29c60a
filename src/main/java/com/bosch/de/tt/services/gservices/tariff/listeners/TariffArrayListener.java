package com.bosch.de.tt.services.gservices.tariff.listeners;

import com.bosch.tt.comprovider.Message;

import java.util.List;

/**
 * Success callback for tariff requests answered with a list of strings; failures arrive through
 * onError.
 */
public interface TariffArrayListener extends TariffListener {

    /**
     * @param data          response data
     * @param message       original comet messsage
     * @param requestResult array of requeste result in JsonObjectnotation
     */
    void onSuccess(String data, Message message, List<String> requestResult);
}
