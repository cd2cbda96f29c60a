/*
 * AUTO, MANUAL and DUMMY match ConfigurationService's per-circuit lookups of the same names.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

/**
 * What an operation mode does, whatever the gateway calls it.
 */
public enum OperationModeConfigType {
    AUTO,
    MANUAL,
    DUMMY,
    UNDEFINED
}
