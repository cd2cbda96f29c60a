/*
 * A chart marker view that inflates a layout into itself and keeps that layout's marker_content
 * TextView. On each refreshContent call it writes the entry's value, formatted to at most one
 * decimal, followed by the entry's data when there is any.
 */
package com.bosch.de.tt.heathub.mvp.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;

import d.e.a.a.c.d_2;
import d.e.a.a.e.m;

import java.text.DecimalFormat;

/**
 * Shows the value and unit of the highlighted chart entry.
 */
public class HistoryMarkerView extends RelativeLayout implements d_2.Marker {

    /** The value text. */
    public TextView content;

    /** One decimal at most. */
    public DecimalFormat format = new DecimalFormat("0.#");

    /**
     * Inflates the marker layout.
     *
     * @param context the context
     * @param layoutResource the marker layout, holding the TextView marker_content
     */
    public HistoryMarkerView(Context context, int layoutResource) {
        super(context);
        // The two-argument inflate attaches the layout to this view. A layout without
        // marker_content leaves content null, and refreshContent then throws.
        LayoutInflater.from(context).inflate(layoutResource, this);
        content = findViewById(R.id.marker_content);
    }

    /**
     * Shows the entry's value followed by the unit the entry carries.
     */
    @Override
    public void refreshContent(m entry) {
        // For a value of 21.46 with data °C this shows 21.5°C, a whole value such as 21.0 shows as
        // 21, and null data adds nothing.
        content.setText(format.format(entry.value) + (entry.data != null ? entry.data : ""));
    }
}
