package com.bosch.de.tt.heathub.util;

import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;

import d.b.b.b.c.TemperatureLevelKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

// --------------------------------------------------------------------------
//                       TemperatureLevelUtils.java
// --------------------------------------------------------------------------

/**
 * This class provides methods to check the validity of the received data for the temperature levels and some methods to change the minimum and maximum values of the floatvalue coming from the EMS GW..
 * */

public class TemperatureLevelUtils {

	/**
	 * receives the values of the temperature levels (for Heating Circuit or DHW Circuit) coming from the EMS_GW and arrange the minimum value ant he maximum of the 'floatValue' object
	 * */
    public static FloatValue getTemperatureLevelWithRange(TemperatureLevelKey temperatureLevelKey, Map<TemperatureLevelKey, FloatValue> temperatureLevels) {
        // Stays null if building the copy below fails; the original level is then returned
        // instead.
        FloatValue limitedTemperatureLevel = null; /** Used to set another attributes */
        FloatValue originalTemperatureLevel = temperatureLevels.get(temperatureLevelKey);

        float currentTemperatureMax = 0;
        float currentTemperatureMin = 0;

        List<TemperatureLevelKey> temperatureLevelKeys = new ArrayList<TemperatureLevelKey>(temperatureLevels.keySet());

        // Neighbours come from the keys' own compareTo order: the key after the current one bounds
        // the maximum and the key before it bounds the minimum. Example: sorted values 17, 20, 23,
        // all writable with differing min and max. For the middle key, max = 23 - 1 = 22 and min =
        // 17 + 1 = 18.
        Collections.sort(temperatureLevelKeys, new Comparator<TemperatureLevelKey>() {
            @Override
            public int compare(TemperatureLevelKey lhs, TemperatureLevelKey rhs) {
                return lhs.compareTo(rhs);
            }
        });

        /* Looking for current temperature level index on the keys list */
        for (int currentIndex = 0;currentIndex < temperatureLevelKeys.size();currentIndex++) {
            if (temperatureLevelKeys.get(currentIndex).equals(temperatureLevelKey)) {
                // The last key in the order has no following neighbour and keeps its own maximum.
                if (currentIndex < temperatureLevelKeys.size() - 1) {
                    /** Has temperature bellow */
                    TemperatureLevelKey temperatureLevelKeyBellow = temperatureLevelKeys.get(currentIndex + 1);
                    FloatValue temperatureLevelBelow = temperatureLevels.get(temperatureLevelKeyBellow);

                    // A neighbour only constrains the range when it is non-null, writable and not
                    // fixed (its min differs from its max).
                    if (TemperatureLevelUtils.temperatureLevelIsWritable(temperatureLevelBelow) && temperatureLevels.get(temperatureLevelKeyBellow).isWriteable() && (temperatureLevels.get(temperatureLevelKeyBellow).getMinValue() != temperatureLevels.get(temperatureLevelKeyBellow).getMaxValue())) {
                        /** Bellow temperature is writable */
                        currentTemperatureMax = (temperatureLevels.get(temperatureLevelKeyBellow).getValue() - 1); /** constraint set */
                    } else {
                        /** Bellow temperature is not writabel max = maxValue defined in FloatValue */
                        currentTemperatureMax = temperatureLevels.get(temperatureLevelKeys.get(currentIndex)).getMaxValue();
                    }

                } else {
                    /** Don't have temperature bellow max has max value defined in FloatValue */
                    currentTemperatureMax = temperatureLevels.get(temperatureLevelKeys.get(currentIndex)).getMaxValue();
                }

                // The first key has no preceding neighbour and keeps its own minimum.
                if (currentIndex > 0) {
                    /** Has temperature above */
                    TemperatureLevelKey temperatureLevelKeyAbove = temperatureLevelKeys.get(currentIndex - 1);
                    FloatValue temperatureLevelAbove = temperatureLevels.get(temperatureLevelKeyAbove);

                    if (TemperatureLevelUtils.temperatureLevelIsWritable(temperatureLevelAbove)) {
                        /** Temperature above is wriable */
                        currentTemperatureMin = (temperatureLevels.get(temperatureLevelKeyAbove).getValue() + 1); /** constraint set */
                        // Leave the loop here so the fallback minimum assigned after this block
                        // does not overwrite the constraint.
                        break;
                    }
                }
                //If above is not writable min is the minValue defined in FloatValue
                currentTemperatureMin = temperatureLevels.get(temperatureLevelKeys.get(currentIndex)).getMinValue();
                break;
            }
        }

        // A new FloatValue is built so the range change does not touch the instance held in the
        // map. The writable and recordable flags are carried over as 1 or 0.
        try {
            FloatValueTemplate floatValueTemplate = new FloatValueTemplate();
            floatValueTemplate.setType(TemplateType.FLOAT_VALUE.toString());
            floatValueTemplate.setId(originalTemperatureLevel.getId().toString());
            floatValueTemplate.setWritable(originalTemperatureLevel.isWriteable()? 1 : 0);
            floatValueTemplate.setRecordable(originalTemperatureLevel.isRecordable()? 1 : 0);
            limitedTemperatureLevel = new FloatValue(floatValueTemplate);
            limitedTemperatureLevel.setValue(originalTemperatureLevel.getValue());
            limitedTemperatureLevel.setMaxValue(currentTemperatureMax);
            limitedTemperatureLevel.setMinValue(currentTemperatureMin);
            limitedTemperatureLevel.setUnitOfMeasure(originalTemperatureLevel.getUnitOfMeasure());
        } catch (Exception e) {
            Log.e(TemperatureLevelUtils.class.getSimpleName(), "Error creating the limited FloatValue - " + e.getMessage(), e);
        }

        // On any failure while building the copy, the caller gets the unmodified original level.
        limitedTemperatureLevel = (limitedTemperatureLevel != null) ? limitedTemperatureLevel : originalTemperatureLevel;

        new StringBuilder().append("LIMITED TEMPERATURE LEVEL: ").append(temperatureLevelKey.toString()).append("  -  value: ").append(limitedTemperatureLevel.getValue()).append("    min: ").append(limitedTemperatureLevel.getMinValue()).append("    max: ").append(limitedTemperatureLevel.getMaxValue()).toString();

        return limitedTemperatureLevel;
    }

    /**
     * Limits the range only when the circuit is not a DHWCircuit, the level is writable and the
     * bus is EMS1. Otherwise the map entry is returned as is, which is null for an absent key.
     */
    public static FloatValue getTemperatureLevelWithRangeForHome(TemperatureLevelKey temperatureLevelKey, Map<TemperatureLevelKey, FloatValue> temperatureLevels, Circuit currentCircuit, BusType busType) {
        FloatValue limitedTemperatureLevel = null;

        if (isWritableHeatingCircuit(currentCircuit, temperatureLevels.get(temperatureLevelKey)) && busType.equals(BusType.BUS_TYPE_EMS1)) {
            limitedTemperatureLevel = getTemperatureLevelWithRange(temperatureLevelKey, temperatureLevels);
        } else {
            limitedTemperatureLevel = temperatureLevels.get(temperatureLevelKey);
        }

        return limitedTemperatureLevel;
    }

    public static boolean isWritableHeatingCircuit(Circuit circuit, FloatValue temperatureLevelValue) {
        return (!(circuit instanceof DHWCircuit) && temperatureLevelIsWritable(temperatureLevelValue));
    }
    /**
     * checks if the temperature level is writable and its min and max values differ
     * */
    public static boolean temperatureLevelIsWritable(FloatValue temperatureLevelValue) {
        // Null counts as not writable. A level whose min equals its max is treated as fixed.
        return (temperatureLevelValue != null && temperatureLevelValue.isWriteable() && (temperatureLevelValue.getMaxValue() != temperatureLevelValue.getMinValue()));
    }

}
