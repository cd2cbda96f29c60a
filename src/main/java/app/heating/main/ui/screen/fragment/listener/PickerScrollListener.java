/*
 * Scroll handler for the extra hot water picker. It stores the picker's shown label in the dialog
 * only once scrolling has come to rest.
 */
package app.heating.main.ui.screen.fragment.listener;

import android.widget.NumberPicker;

import com.bosch.de.tt.heathub.mvc.fragment.DialogXDHWPickerFragment;

/**
 * When the extra hot water picker stops scrolling, its shown label becomes the dialog's value.
 */
public class PickerScrollListener implements NumberPicker.OnScrollListener {
    public final DialogXDHWPickerFragment dialog;

    public PickerScrollListener(DialogXDHWPickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // The value indexes the displayed values directly, e.g. value 2 picks the third label.
            // This needs a minimum value of 0.
            dialog.selectedValue = view.getDisplayedValues()[view.getValue()];
        }
    }
}
