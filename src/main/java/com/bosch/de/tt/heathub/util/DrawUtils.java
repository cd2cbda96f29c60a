/*
 * Builds a thermometer-level icon as a GradientDrawable sized in density-independent pixels, so it
 * keeps the same physical size on every screen. The level picks the fill colour from the
 * resources, the circuit picks the shape and the ranges type picks the width of the white frame.
 */
package com.bosch.de.tt.heathub.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;

import ui.thermometer.icon.type.level.ThermometerLevel;
import ui.thermometer.icon.type.range.RangesType;

/**
 * Draws the small icons of the settings screens.
 */
public class DrawUtils {

    /**
     * Returns the thermometer icon of a level: a square (an oval for hot water) in the level's
     * colour, with a thin white frame, a thick one when the thermometer shows more than two levels.
     */
    public static Drawable getThermometerIcon(ThermometerLevel level, Resources resources, BusType busType,
                                              Circuit circuit, RangesType rangesType) {
        // LEVEL_0 takes temperatureLevels1 and LEVEL_1 takes temperatureLevels3; every other level
        // falls to the default, temperatureLevels5.
        int color;
        switch (level) {
            case LEVEL_0:
                color = resources.getColor(R.color.temperatureLevels1);
                break;
            case LEVEL_1:
                color = resources.getColor(R.color.temperatureLevels3);
                break;
            default:
                color = resources.getColor(R.color.temperatureLevels5);
                break;
        }
        // Pixels in one dp: on a display with density 3 this is 3, which makes the icon 72 by 72
        // px with a 12 or 6 px frame.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, resources.getDisplayMetrics());
        GradientDrawable icon = new GradientDrawable();
        // Only a DHWCircuit gets the oval; any other circuit, and a null circuit too, gets the
        // rectangle.
        icon.setShape(circuit instanceof DHWCircuit ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        icon.setColor(color);
        // The int cast truncates, so at density 1.5 the frame is 6 px for DOUBLE_LINE and 3 px
        // otherwise.
        icon.setStroke((int) (dp * (rangesType == RangesType.DOUBLE_LINE ? 4 : 2)), Color.WHITE);
        icon.setSize((int) (24 * dp), (int) (24 * dp));
        return icon;
    }
}
