/*
 * Pairs a level's configuration with its current measurement. Sorting a list of levels orders them
 * by measured value, lowest first.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

/**
 * A temperature level of a circuit: its configuration and its current value. Levels sort by
 * value.
 */
public class SetpointLevel implements Comparable<SetpointLevel> {

    public final TypedLevelConfig typedLevelConfig;
    public final Measurement measurement;

    public SetpointLevel(TypedLevelConfig typedLevelConfig, Measurement measurement) {
        this.typedLevelConfig = typedLevelConfig;
        this.measurement = measurement;
    }

    public TypedLevelConfig getTypedLevelConfig() {
        return typedLevelConfig;
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    public SetpointType getType() {
        // Delegates to the configuration, so the type never changes after construction.
        return typedLevelConfig.getType();
    }

    @Override
    public int compareTo(SetpointLevel other) {
        // Float.compare puts NaN above every number and -0.0 below 0.0. Two levels of different
        // types with equal values compare as 0.
        return Float.compare(measurement.getValue(), other.measurement.getValue());
    }
}
