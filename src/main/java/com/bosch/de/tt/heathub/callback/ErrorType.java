/*
 * The two failure kinds an Error carries.
 */
package com.bosch.de.tt.heathub.callback;

/**
 * Kinds of failure reported through a {@link Callback}.
 */
public enum ErrorType {
    COMMUNICATION_ERROR,
    PARSING_ERROR
}
