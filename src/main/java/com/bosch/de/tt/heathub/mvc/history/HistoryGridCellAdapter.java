package com.bosch.de.tt.heathub.mvc.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.MapNamesUtils;

import java.util.List;

/**
 * Class that represents the ListView. It extends <code>BaseAdapter</code>
 */
public class HistoryGridCellAdapter extends BaseAdapter {

    /**
     * The view holder.
     */
    public static class ViewHolder {
        /** the label. */
        public TextView label;
        /** the bar. */
        public View barView;
        /** the line. */
        public View lineView;
    }

    /** The list with the data. */
    public List<HistoryChartData> chartData;

    /** The context. */
    public Context context;

    /**
     * Class constructor.
     * 
     * @param contextParam
     *            context of the application
     * @param dataList
     *            input data list
     */
    public HistoryGridCellAdapter(Context contextParam, List<HistoryChartData> dataList) {
        context = contextParam;
        chartData = dataList;
    }

    /**
     * The label name of the cell depending on the datatype.
     * 
     * @param data
     *            chart data
     * @param pos
     *            position of the chart data
     * @return the label name of the cell
     */
    public String getCellLabel(HistoryChartData data, int pos) {

        // Resolves a string resource from the "history_" prefix plus the label at pos.
        final String name =
                MapNamesUtils.getStringResourceByName(context, "history_", chartData
                        .get(pos).getLabel());

        // When the resolved name equals the raw label, a name built from the data path is shown
        // instead.
        if (name.equals(data.getLabel())) {
            return MapNamesUtils.getSimilarNameFromPath(data.getUri());
        }

        return name;

    }

    /**
     * {@inheritDoc}}
     */
    @Override
    public int getCount() {
        return chartData.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public HistoryChartData getItem(int pos) {
        return chartData.get(pos);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so ids change whenever setData replaces the list.
        return pos;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Only a new row gets a holder. Recycled rows keep the holder stored in their tag, so
        // every row view must carry one.
        if (convertView == null) {
            final LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.history_label_row, null);
            holder = new ViewHolder();

            // initialize the layout components
            holder.label = convertView.findViewById(R.id.history_textLabel_row);
            holder.lineView = convertView.findViewById(R.id.history_label_line_row);
            holder.barView = convertView.findViewById(R.id.history_label_bar_row);
            convertView.setTag(holder);
        }

        // get holder of the layout
        holder = (ViewHolder) convertView.getTag();
        // get data
        final HistoryChartData data = chartData.get(pos);

        // set label
        holder.label.setText(getCellLabel(data, pos));

        // draw bar or line
        switch (data.getDataType()) {
            // LINE shows only the line view; BAR and COLOR share the bar view. With
            // COLOR_UNDEFINED (-1) the background is opaque white.
            case LINE:
                holder.lineView.setVisibility(View.VISIBLE);
                holder.barView.setVisibility(View.GONE);
                holder.lineView.setBackgroundColor(data.getColor());
                break;
            case BAR:
            case COLOR:
                holder.barView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
                holder.barView.setBackgroundColor(data.getColor());
                break;
        }

        return convertView;
    }

    /**
     * Set/reset the data for the grid cell adapter list.
     * 
     * @param data
     *            the updated week data
     */
    public void setData(List<HistoryChartData> data) {
        // Swaps the list reference instead of copying it, then notifies the adapter so visible
        // rows are rebuilt.
        chartData = data;
        notifyDataSetChanged();
    }

}
