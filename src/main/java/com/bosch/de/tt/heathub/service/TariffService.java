package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.Gateway;

import java.util.Date;
import java.util.List;

/**
 * The interface defining fetching of the tariff data.
 */
public interface TariffService {

    /**
     * Connects to the given gateway.
     *
     * @param gateway  The gateway
     * @param callback The callback called when the connection is established
     */
    void connectToGateway(Gateway gateway, Callback<Void> callback);

    /**
     * Connects to the given gateway using the given PIN.
     *
     * @param gateway  The gateway
     * @param pin      The PIN
     * @param callback The callback called when the connection is established
     */
    void connectToGateway(Gateway gateway, String pin, Callback<Void> callback);

    /**
     * Is connected.
     *
     * @return true if connected
     */
    boolean isConnected();

    /**
     * Disconnects.
     */
    void disconnect();

    /**
     * Returns the TBSO (relative prices) for a particular day.
     *
     * @param uuid     The UUID
     * @param day      The day
     * @param callback The callback called when the data is retrieved
     */
    void getTBSORelativePrice(String uuid, Date day, Callback<List<Float>> callback);

}
