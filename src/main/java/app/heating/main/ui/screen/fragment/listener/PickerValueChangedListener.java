/*
 * Value change handler for the extra hot water picker. Each change stores the label at the new
 * value in the same dialog field that PickerScrollListener writes.
 */
package app.heating.main.ui.screen.fragment.listener;

import android.widget.NumberPicker;

import com.bosch.de.tt.heathub.mvc.fragment.DialogXDHWPickerFragment;

/**
 * The label picked on the extra hot water picker becomes the dialog's value.
 */
public class PickerValueChangedListener implements NumberPicker.OnValueChangeListener {
    public final DialogXDHWPickerFragment dialog;

    public PickerValueChangedListener(DialogXDHWPickerFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // newVal indexes the displayed values directly, which needs a minimum value of 0.
        dialog.selectedValue = picker.getDisplayedValues()[newVal];
    }
}
