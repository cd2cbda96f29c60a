package com.bosch.de.tt.heathub.mvp.business;

/**
 * Base of the listeners that respond to the execution of a use case.
 */
public interface BaseUseCaseListener {
}
