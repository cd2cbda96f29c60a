/*
 * Single-method hook through which an asynchronous call hands back its outcome.
 */
package com.bosch.de.tt.heathub.callback;

/**
 * Answer of an asynchronous call: error is null on success, data is null on error.
 *
 * @param <T> the type of the data handed back
 */
public interface Callback<T> {

    void onResult(Error error, T data);
}
