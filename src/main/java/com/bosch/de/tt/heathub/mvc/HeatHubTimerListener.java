/*
 * A single callback that HeatHubTimer invokes when its countdown finishes, if a listener is set.
 */
package com.bosch.de.tt.heathub.mvc;

public interface HeatHubTimerListener {
    void onFinish();
}
