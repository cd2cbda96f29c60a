/*
 * Shows history records as a sorted list of checkable filters and tells the host activity whether
 * any filter is ticked. The host must implement HistoryFilters, which onAttach checks.
 * onCreateView sets up the empty-state text and a fresh checkedBoxes list, so populateFilters has
 * to run after it. Each row click toggles the row's check box, adds or drops it in checkedBoxes,
 * copies the new state to the HistoryRecord held in the box's tag, and enables the host's filter
 * button only while checkedBoxes is non-empty. resetFilters clears the adapter's selection,
 * disables the button and empties checkedBoxes.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.history.HistoryRecord;
import com.bosch.de.tt.heathub.mvc.history.HistoryRecordAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HistoryFilterFragment Class used to contains:
 * <ul>
 * <li>the list of available filters</li>
 * <li> CheckBox and AdapterView.OnItemClickListener to selected one or more filters.
 * </ul>
 */
public class HistoryFilterFragment extends Fragment {

    public interface HistoryFilters {
        /**
         * handle the enabling/disabling of the filter button
         *
         * @param enable True, if more than 0, elements are selected.
         */
        void setEnabledButton(boolean enable);
    }

    public static final String TAG = HistoryFilterFragment.class.getSimpleName();

    /**
     * Activity listener
     */
    public HistoryFilters filtersListener;

    public HistoryRecordAdapter adapter;

    /**
     * List item that are checked
     */
    public List<CheckBox> checkedBoxes;

    /**
     * View containing the List of Filters possible to apply
     */
    public ListView listView;

    /**
     * View used to inform the user that there are no available filters
     */
    public TextView emptyView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            filtersListener = (HistoryFilters) activity;
        } catch (ClassCastException e) {
            // Rethrows with a message that names the activity, so a host without HistoryFilters
            // fails when the fragment is attached rather than on the first click.
            throw new ClassCastException(activity + " must implement HistoryFilters Interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filter_history, container, false);
        emptyView = view.findViewById(R.id.history_filter_fragment_no_filters);
        // Created fresh with each view, so boxes tracked for an older view are dropped.
        checkedBoxes = new ArrayList<>();

        return view;
    }

    /**
     * Fill the historyFilterFragment list with filters.
     *
     * @param records List containing all filters available.
     */
    public void populateFilters(final List<HistoryRecord> records) {
        // Sorts the caller's list in place by HistoryRecord's natural order before it is shown.
        Collections.sort(records);
        // The list view is looked up in the activity's hierarchy, so the fragment's layout must
        // already be attached there.
        listView = getActivity().findViewById(R.id.history_listview_filter);
        if (!records.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            // One adapter is kept across calls: later calls only swap its data, and the first
            // creates it with the activity's base context.
            if (adapter != null) {
                adapter.setData(records);
            } else {
                adapter = new HistoryRecordAdapter(getActivity().getBaseContext(), records);
            }
            listView.setAdapter(adapter);
            // The click listener is set again on every non-empty call and replaces the one before.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
                    CheckBox box = view.findViewById(R.id.history_checkBox_row);
                    // The box's current state decides the toggle, so each click flips it once and
                    // keeps checkedBoxes in step: ticking two rows and unticking one leaves one
                    // box tracked, and the button stays enabled.
                    if (box.isChecked()) {
                        checkedBoxes.remove(box);
                        box.setChecked(false);
                    } else {
                        checkedBoxes.add(box);
                        box.setChecked(true);
                    }

                    if (checkedBoxes.isEmpty()) {
                        filtersListener.setEnabledButton(false);
                    } else {
                        filtersListener.setEnabledButton(true);
                    }

                    // The box's tag is cast to HistoryRecord, so the row view must carry its
                    // record there.
                    HistoryRecord record = (HistoryRecord) box.getTag();
                    record.setSelected(box.isChecked());
                    String message = "Selected filter: " + record.getUri() + " for this representation: " +
                            record.getRepresentationName();
                }
            });
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs an adapter, which exists only after populateFilters has been called with a non-empty
     * list.
     */
    public void resetFilters() {
        adapter.resetFilters();
        filtersListener.setEnabledButton(false);
        cleanListActiveCheckBox();
    }

    public void cleanListActiveCheckBox() {
        checkedBoxes.clear();
    }
}
