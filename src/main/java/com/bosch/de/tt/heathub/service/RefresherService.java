/*
 * Owns at most one HeatHubTimer; stopRefreshing cancels it and forgets it.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.mvc.HeatHubTimer;

/**
 * Holds the running countdown after which a screen refreshes its data, if any.
 */
public class RefresherService {

    public HeatHubTimer timer;

    /**
     * Cancels the running countdown, so no refresh follows.
     */
    public void stopRefreshing() {
        if (timer != null) {
            timer.cancel();
            // Cleared after cancel, so a repeated call does nothing.
            timer = null;
        }
    }
}
