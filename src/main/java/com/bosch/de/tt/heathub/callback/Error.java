/*
 * Immutable failure report pairing the failed request's identifier with an ErrorType; both fields
 * are final.
 */
package com.bosch.de.tt.heathub.callback;

/**
 * A failed call: the identifier of the request that failed and the kind of failure.
 */
public class Error {

    public final String identifier;
    public final ErrorType type;

    public Error(String identifier, ErrorType type) {
        this.identifier = identifier;
        this.type = type;
    }
}
