/*
 * Runnable posted to clear the history filter list. It only calls resetFilters on the fragment, so
 * it must run on the thread that owns that fragment's views.
 */
package app.heating.history.common.shared.ui.callbacks;

import com.bosch.de.tt.heathub.mvc.fragment.HistoryFilterFragment;
import com.bosch.de.tt.heathub.mvc.history.HistoryView;

/**
 * Unticks all filters (on the UI thread).
 */
public class FilterResetRunnable implements Runnable {

    public HistoryFilterFragment fragment;

    public FilterResetRunnable(HistoryView view, HistoryFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.resetFilters();
    }
}
