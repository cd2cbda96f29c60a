/*
 * A checked exception that carries the TemperatureLevelType judged invalid. getMessage returns one
 * fixed text, so the stored level type is the only detail that varies from one instance to the
 * next.
 */
package com.bosch.de.tt.heathub.exception;

import core.feature.heating.temperature.level.TemperatureLevelType;

/**
 * Exception to indicate an invalid value for the
 * {@link TemperatureLevelType} type
 *
 */
public class InvalidTemperatureLevelException extends Exception {
    public TemperatureLevelType levelType;

    public InvalidTemperatureLevelException(TemperatureLevelType levelType) {
        this.levelType = levelType;
    }

    public TemperatureLevelType getLevelType() {
        return levelType;
    }

    @Override
    public String getMessage() {
        return "Invalid temperature level , will remove from the HeatHubData";
    }
}
