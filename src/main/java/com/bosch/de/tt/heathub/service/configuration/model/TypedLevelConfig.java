/*
 * Gson model of a level. Equality and hash use only the type, so levels of the same type collapse
 * into one entry in sets.
 */
package com.bosch.de.tt.heathub.service.configuration.model;

import android.content.Context;

import com.bosch.de.tt.heathub.util.MapNamesUtils;

import com.google.gson.annotations.SerializedName;

/**
 * A temperature level of an operation mode: its name on the gateway (e.g. comfort) and its type.
 * Two configs are equal when their types are.
 */
public class TypedLevelConfig {

    @SerializedName("name")
    public String name;

    /**
     * Gson leaves this null when the JSON type matches no SetpointType constant.
     */
    @SerializedName("type")
    public SetpointType type;

    public String getName() {
        return name;
    }

    public SetpointType getType() {
        return type;
    }

    /**
     * The string resource temperature_level_NAME, or the name itself when there is none.
     */
    public String getTranslatedName(Context context) {
        return MapNamesUtils.getStringResourceByName(context, "temperature_level_", name);
    }

    @Override
    public boolean equals(Object other) {
        // For example, levels named comfort and day, both of type COMFORT, are equal; two configs
        // with a null type are equal too.
        return other instanceof TypedLevelConfig && ((TypedLevelConfig) other).type == type;
    }

    @Override
    public int hashCode() {
        // Keeps hashCode consistent with equals, with 0 for a null type.
        return type == null ? 0 : type.hashCode();
    }
}
