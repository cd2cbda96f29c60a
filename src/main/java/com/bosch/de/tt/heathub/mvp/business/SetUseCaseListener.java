package com.bosch.de.tt.heathub.mvp.business;

/**
 * A listener that responds to the execution of a set use case.
 */
public interface SetUseCaseListener extends BaseUseCaseListener {

    /**
     * Invoked when the use case is terminated successfully.
     */
    void onSetUseCaseSuccess();
}
