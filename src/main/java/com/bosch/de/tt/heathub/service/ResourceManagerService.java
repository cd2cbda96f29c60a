/*
 * HeathubResourceManagerService implements this interface: it keeps the current gateway and sets
 * the request service's provider. Every operation reports through a Callback, with an Error or
 * null as the first argument.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.Gateway;

/**
 * Connection to one gateway at a time, and what is read from it beyond the single requests.
 */
public interface ResourceManagerService {

    /**
     * Connects to the demo gateway answering from the dump asset filename.
     */
    void connectToGateway(Gateway gateway, String filename, Callback<Void> callback);

    /**
     * Connects to a real gateway through the provider that MessageRepository built.
     */
    void connectToGateway(Gateway gateway, boolean usingHTTP, Callback<Void> callback);

    /**
     * The shown implementation disconnects only when gateway is the current one, compared by
     * identity. It reports success in every case, also when nothing was connected.
     */
    void disconnectFromGateway(Gateway gateway, Callback<Void> callback);

    /**
     * The connected gateway, or null.
     */
    Gateway getCurrentGateway();

    /**
     * The bus type of the connected gateway; BUS_TYPE_UNSUPPORTED when none is connected.
     */
    BusType systemBusType();

    /**
     * Reads the EMS holiday mode active for a main circuit; the callback gets null data when
     * none is active.
     */
    void getActiveHolidayModeForCircuit(Circuit circuit, Callback<EMSHolidayModeConfiguration> callback);
}
