/*
 * A plain mutable holder: HeathubResourceManagerService sets the provider on connect and sets it
 * to null when the current gateway disconnects.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.tt.comprovider.ComProvider;

/**
 * Holds the provider through which the connected gateway is reached; null while none is
 * connected.
 */
public class CommunicationAdapter {

    public ComProvider comProvider;

    public ComProvider getComProvider() {
        return comProvider;
    }

    public void setComProvider(ComProvider comProvider) {
        this.comProvider = comProvider;
    }
}
