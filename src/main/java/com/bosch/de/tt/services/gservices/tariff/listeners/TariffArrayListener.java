package com.bosch.de.tt.services.gservices.tariff.listeners;

import com.bosch.tt.comprovider.Message;

import java.util.List;

/**
 * Success callback for tariff requests answered with a list of strings; failures arrive through
 * onError.
 */
public interface TariffArrayListener extends TariffListener {

    /**
     * @param appPackageId  requested package id
     * @param message       original comet messsage
     * @param requestResult array of requeste result in JsonObjectnotation
     */
    void onSuccess(String appPackageId, Message message, List<String> requestResult);
}
