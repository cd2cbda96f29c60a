/*
 * List adapter that keeps only the heating circuits of a path-to-circuit map and shows each one's
 * display name. The path list is filled once in the constructor, so later changes to the map are
 * not seen.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.HeatingCircuit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the heating circuits of a CAN gateway by name; the item of a row is the circuit's path.
 */
public class CANListAdapter extends BaseAdapter {

    public Context context;
    public List<Path> paths = new ArrayList<Path>();

    public CANListAdapter(Context context, Map<Path, Circuit> circuits) {
        this.context = context;
        // Rows follow the map's iteration order, and any value that is not a HeatingCircuit is
        // skipped, e.g. two heating circuits and one other circuit give a count of two.
        for (Map.Entry<Path, Circuit> entry : circuits.entrySet()) {
            if (entry.getValue() instanceof HeatingCircuit) {
                paths.add(entry.getKey());
            }
        }
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the data change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_circuit_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.circuit_name)).setText(
                MapNamesUtils.getActualCircuitNameForPath(context, paths.get(position)));
        return convertView;
    }
}
