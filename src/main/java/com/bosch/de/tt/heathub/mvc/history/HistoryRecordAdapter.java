/*
 * Shows each history record as a list row holding a checkbox and the record's display name, bound
 * to the record's selected flag. The constructor copies the given records into a list of its own,
 * setData later swaps in the caller's list as it is, and resetFilters clears every selection and
 * asks for a redraw. The checked flag is only stored and returned here.
 */
package com.bosch.de.tt.heathub.mvc.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordAdapter extends BaseAdapter {

    public List<HistoryRecord> records;
    public Context context;
    public boolean checked;

    private class ViewHolder {
        CheckBox checkBox;
        TextView textView;
    }

    public HistoryRecordAdapter(Context context, List<HistoryRecord> records) {
        super();
        this.context = context;
        // Only the references are copied, so adding to or removing from the caller's list leaves
        // the rows unchanged, while a setSelected call on a shared record still shows on the next
        // redraw.
        this.records = new ArrayList<>();
        this.records.addAll(records);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public HistoryRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position alone, so an id names a different record once setData changes the
        // list.
        return position;
    }

    public List<HistoryRecord> getListHistoryRecord() {
        return records;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Rows are inflated only when there is no recycled view; a recycled view brings its
        // ViewHolder in its tag, which saves the two findViewById lookups.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.history_filter_row, null);

            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.history_checkBox_row);
            holder.textView = convertView.findViewById(R.id.history_textCheckBox_row);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setContentDescription("Filters"+position);

        HistoryRecord record = records.get(position);

        if (record != null) {
            holder.textView.setText(record.getRepresentationName());
            holder.checkBox.setChecked(record.isSelected());
            // The checkbox carries its record in its tag, so code that holds the checkbox can
            // reach the record it shows.
            holder.checkBox.setTag(record);
        }

        return convertView;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Reset all the filters.
     */
    public void resetFilters() {
        // Set all records selected to false.
        records.forEach(record -> record.setSelected(false));
        notifyDataSetChanged();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setData(List<HistoryRecord> listData) {
        // Unlike the constructor, this keeps the given list itself, so later changes the caller
        // makes to it appear after the next redraw.
        records = listData;
        notifyDataSetChanged();
    }
}
