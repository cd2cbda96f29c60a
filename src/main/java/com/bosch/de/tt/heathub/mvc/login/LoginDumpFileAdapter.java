/*
 * ArrayAdapter that shows a list of dump file names. Both getView and getDropDownView delegate to
 * bindView, which inflates the row layout only when no recycled view is given and caches its
 * TextView in a ViewHolder stored as the view's tag. The count and the items are read straight
 * from dumpFiles, the same list handed to the base class.
 */
package com.bosch.de.tt.heathub.mvc.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;

import java.util.List;

public class LoginDumpFileAdapter extends ArrayAdapter<String> {

    public List<String> dumpFiles;
    public Context context;

    public class ViewHolder {
        public TextView fileNameView;
    }

    public LoginDumpFileAdapter(Context context, List<String> dumpFiles) {
        // Passes 0 as the layout resource because both view methods are overridden to inflate the
        // row layout themselves in bindView.
        super(context, 0, dumpFiles);
        this.context = context;
        this.dumpFiles = dumpFiles;
    }

    /**
     * Bind view shared logic
     *
     * @param position    the adapter position
     * @param convertView the view to bind
     * @param parent      the parent view group
     * @return view which used to render the list item
     */
    public final View bindView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list attaches the returned row itself; passing
            // parent still lets the row's layout parameters resolve against it.
            convertView = inflater.inflate(R.layout.adapter_login_dump_file_list_item, parent, false);

            holder.fileNameView = convertView.findViewById(R.id.dumpfilename);
            convertView.setTag(holder);
        } else {
            // Reuses the holder that was set as the tag when this view was first inflated, so
            // every recycled view must have come from this method.
            holder = (ViewHolder) convertView.getTag();
        }
        String itemText = getItem(position);
        // A null entry leaves the TextView untouched, so a recycled row would keep showing the
        // previous file name.
        if (itemText != null) {
            holder.fileNameView.setText(itemText);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Reads dumpFiles directly, so changes made to that list are reflected here; getItem
        // throws for a position at or beyond this size.
        return dumpFiles.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public String getItem(int position) {
        return dumpFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift whenever entries are inserted or
        // removed.
        return position;
    }
}
