package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.bosch.de.tt.heathub.R;

import app.heating.main.ui.screen.fragment.listener.PickerScrollListener;
import app.heating.main.ui.screen.fragment.listener.PickerValueChangedListener;

/**
 * A class which extends DialogFragment and is used to show Extra DHW temperatures.
 */
public class DialogXDHWPickerFragment extends DialogFragment {

    /**
     * Matches label index 0, so confirming without moving the picker sends 0.5. It must stay a
     * string Float.valueOf can parse.
     */
    public String selectedValue = String.valueOf(0.5f);
    public boolean extraDhwEnabled = false;

    /**
     * The activity that creates an instance of this dialog fragment must implement this interface
     * in order to receive event callbacks.
     */
    public interface DialogXDHWPickerListener {
        public void onExtraDHWEnabled(Float temp);
    }

    public DialogXDHWPickerListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement the listener; otherwise attaching fails with this
            // ClassCastException.
            listener = (DialogXDHWPickerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DialogXDHWPickerListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_fragment_xdhw, null);
        NumberPicker picker = view.findViewById(R.id.dialog_fragment_number_picker);

        picker.setOnScrollListener(new PickerScrollListener(this));
        picker.setOnValueChangedListener(new PickerValueChangedListener(this));

        // NumberPicker does not handle non-integer values
        // As a workaround we set relative integer values in the range represented
        // by the array of String values.
        String strLabels[] = new String[16];
        // Index i shows (i + 1) * 0.5, so indexes 0..15 cover 0.5 to 8.0; index 5 shows "3.0".
        for (int i = 0; i < strLabels.length; i++)
            strLabels[i] = Float.toString((i + 1) * 0.5f);

        // Range 0..15 gives one picker value per label. It is set before the labels so that the
        // array fits the range.
        picker.setMaxValue(strLabels.length - 1);
        picker.setMinValue(0);
        picker.setDisplayedValues(strLabels);
        // No wrapping, so 0.5 and 8.0 are hard ends.
        picker.setWrapSelectorWheel(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.extraDHWDialogTitle)
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // selectedValue is parsed here, and a non-numeric string throws
                        // NumberFormatException.
                        listener.onExtraDHWEnabled(Float.valueOf(selectedValue));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        return builder.create();
    }
}
