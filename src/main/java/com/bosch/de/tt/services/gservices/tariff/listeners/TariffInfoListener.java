package com.bosch.de.tt.services.gservices.tariff.listeners;

import com.bosch.de.tt.services.gservices.tariff.jsondata.TariffInfo;
import com.bosch.tt.comprovider.Message;

/**
 * Success callback for tariff requests whose response is given as a TariffInfo; failures still
 * arrive through onError.
 */
public interface TariffInfoListener extends TariffListener {

    /**
     * Call from GService after getting the response
     *
     * @param data           response data
     * @param message        original comet message
     * @param tariffDataInfo pojo object with the response information
     */
    void onSuccess(String data, Message message, TariffInfo tariffDataInfo);
}
