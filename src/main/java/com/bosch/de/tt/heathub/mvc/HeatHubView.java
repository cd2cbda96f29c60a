package com.bosch.de.tt.heathub.mvc;

/**
 * Base of the screen views: shows what the model holds.
 */
public abstract class HeatHubView {

    /**
     * Shows the model's data.
     *
     * @param model   the model
     * @param loading <code>true</code> while the model is still loading
     */
    public abstract void refresh(HeatHubModel model, boolean loading);
}
