/*
 * Handles one main circuit's answer to the holiday-mode request. Several of these callbacks share
 * one model map and one CountDownLatch, so a waiting thread can go on once every circuit has
 * answered.
 */
package core.feature.home.screen.alternative.model.callback;

import android.util.Log;

import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeModel;
import com.bosch.de.tt.heathub.service.ResourceManagerService;

import java.util.concurrent.CountDownLatch;

/**
 * Maps the EMS holiday mode active for a main circuit, if any, under the circuit's path, then
 * counts the latch down, also after an error.
 */
public class ActiveHolidayModeCallback implements Callback<EMSHolidayModeConfiguration> {

    /**
     * The model whose mappedEMSHolidayModes map every circuit's callback writes into.
     */
    private final AlternativeHomeModel model;
    private final Circuit circuit;
    /**
     * Counted down exactly once per onResult call, so the waiter must set the count to the number
     * of callbacks it issues.
     */
    private final CountDownLatch latch;

    public ActiveHolidayModeCallback(AlternativeHomeModel model, ResourceManagerService resourceManagerService,
                                     Circuit circuit, CountDownLatch latch) {
        this.model = model;
        this.circuit = circuit;
        this.latch = latch;
    }

    @Override
    public void onResult(Error error, EMSHolidayModeConfiguration data) {
        // When there is an error, any data that came with it is ignored.
        if (error != null) {
            Log.e("ActiveHolidayMode", "Error requesting active holiday mode: " + error.identifier);
        } else if (data != null) {
            // The callbacks of all main circuits may run at the same time.
            synchronized (model.mappedEMSHolidayModes) {
                // The key is the path string, so a second result for the same circuit replaces the
                // first. The lock only excludes other code that synchronizes on the same map
                // object.
                model.mappedEMSHolidayModes.put(circuit.getPath().toString(), data);
            }
        }
        // This runs after the error, the null and the success branch alike; skipping it would
        // leave the waiter blocked.
        latch.countDown();
    }
}
