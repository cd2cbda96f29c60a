/*
 * Enum compareTo follows declaration order, so ECO < FREE < COMFORT < HIGH.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

/**
 * The kinds of temperature level, lowest first; FREE is a free setpoint of a switch point. The
 * order is fixed: levels sort by it.
 */
public enum SetpointType {
    ECO,
    FREE,
    COMFORT,
    HIGH
}
