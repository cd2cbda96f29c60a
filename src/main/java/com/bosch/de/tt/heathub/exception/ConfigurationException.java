/*
 * Unchecked exception that keeps the underlying failure as its cause, so callers need not declare
 * it.
 */
package com.bosch.de.tt.heathub.exception;

/**
 * Thrown when the configuration file cannot be loaded or parsed.
 */
public class ConfigurationException extends RuntimeException {

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
