/*
 * Turns names and paths from the gateway into display text. It first looks for a string resource
 * built from a prefix and the name, and falls back to a name taken from the path's components when
 * there is none.
 */
package com.bosch.de.tt.heathub.util;

import android.content.Context;

import com.bosch.tt.comprovider.path.Path;

/**
 * Display names for names and paths the gateway gives.
 */
public class MapNamesUtils {

    /**
     * The string resource named prefix + name, or name itself when there is none.
     */
    public static String getStringResourceByName(Context context, String prefix, String name) {
        // getIdentifier returns 0 when there is no resource of that name; for example, prefix
        // "circuit_" and name "hc1" look up R.string.circuit_hc1.
        int id = context.getResources().getIdentifier(prefix + name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    /**
     * The string resource circuit_ID of the circuit at path (e.g. circuit_hc1), else the name
     * made from the path.
     */
    public static String getActualCircuitNameForPath(Context context, Path path) {
        String circuitId = path.getLastComponent();
        String name = getStringResourceByName(context, "circuit_", circuitId);
        // A missing resource shows up as the raw id coming back, so a resource whose text equals
        // the id is also treated as missing.
        return name.equals(circuitId) ? getSimilarNameFromPath(path) : name;
    }

    /**
     * A short name for a path without resources: the circuit id in capitals for a circuit path
     * (/recordings/heatingCircuits/hc1/roomtemperature gives HC1), else the last component.
     */
    public static String getSimilarNameFromPath(Path path) {
        // A leading slash makes the first component empty, and an empty component never matches
        // the check.
        String[] components = path.toString().split("/");
        // The loop stops one component before the end so that i + 1 is always valid; the first
        // "...Circuits" component wins, so "/dhwCircuits/dhw1" gives "DHW1".
        for (int i = 0; i < components.length - 1; i++) {
            if (components[i].endsWith("Circuits")) {
                return components[i + 1].toUpperCase();
            }
        }
        return path.getLastComponent();
    }
}
