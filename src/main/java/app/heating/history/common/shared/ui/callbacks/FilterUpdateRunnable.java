/*
 * Runnable that fills the history filter fragment with one list of records when it runs, so the
 * list can be built on one thread and shown on another.
 */
package app.heating.history.common.shared.ui.callbacks;

import com.bosch.de.tt.heathub.mvc.fragment.HistoryFilterFragment;
import com.bosch.de.tt.heathub.mvc.history.HistoryRecord;
import com.bosch.de.tt.heathub.mvc.history.HistoryView;

import java.util.List;

/**
 * Shows the records as filters (on the UI thread).
 */
public class FilterUpdateRunnable implements Runnable {

    /**
     * Kept by reference, so the fragment gets the list as it stands when run() executes.
     */
    public List<HistoryRecord> records;
    public HistoryFilterFragment fragment;

    public FilterUpdateRunnable(HistoryView view, List<HistoryRecord> records, HistoryFilterFragment fragment) {
        this.records = records;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.populateFilters(records);
    }
}
