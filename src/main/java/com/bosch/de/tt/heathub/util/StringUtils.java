/*
 * Parses text values from the gateway into numbers.
 */
package com.bosch.de.tt.heathub.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions of the texts the gateway sends.
 */
public class StringUtils {

    /**
     * The numbers in values, in their order.
     */
    public static List<Float> toFloatList(List<String> values) {
        // Float.parseFloat trims surrounding whitespace; text that is not a number throws
        // NumberFormatException and a null entry throws NullPointerException. No partial list is
        // returned.
        List<Float> floats = new ArrayList<>();
        for (String value : values) {
            floats.add(Float.parseFloat(value));
        }
        return floats;
    }
}
