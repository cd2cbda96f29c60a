/*
 * Gson model of one operation mode; the getters return the fields themselves, so changing a
 * returned list changes this config.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation mode of a circuit: its name on the gateway (e.g. auto), its type, and the levels
 * it uses as temperature levels and in switch points.
 */
public class OperationModeConfig {

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public OperationModeConfigType type;

    /**
     * The empty lists survive when the key is absent, because Gson calls the implicit no-argument
     * constructor; an explicit null in the JSON still sets null.
     */
    @SerializedName("temperature_levels")
    public List<TypedLevelConfig> temperatureLevelConfigs = new ArrayList<>();

    @SerializedName("switch_point_levels")
    public List<TypedLevelConfig> switchPointLevelConfigs = new ArrayList<>();

    public String getName() {
        return name;
    }

    public OperationModeConfigType getType() {
        return type;
    }

    public List<TypedLevelConfig> getTemperatureLevelConfigs() {
        return temperatureLevelConfigs;
    }

    public List<TypedLevelConfig> getSwitchPointLevelConfigs() {
        return switchPointLevelConfigs;
    }
}
