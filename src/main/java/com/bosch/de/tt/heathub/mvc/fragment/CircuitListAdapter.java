/*
 * Array adapter over circuits that shows each circuit's display name, looked up from its id path,
 * in a row view that is reused.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.tt.icomdata.block.Circuit;

import java.util.List;

/**
 * Lists circuits by their display names, taken from the circuit's path.
 */
public class CircuitListAdapter extends ArrayAdapter<Circuit> {

    public CircuitListAdapter(Context context, List<Circuit> circuits) {
        // Resource 0 is passed because getView inflates its own row layout and never uses the
        // adapter's default one.
        super(context, 0, circuits);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a given convertView is reused and only its name text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_circuit_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.circuit_name)).setText(
                MapNamesUtils.getActualCircuitNameForPath(getContext(), getItem(position).getId()));
        return convertView;
    }
}
