/*
 * Click handler for the add switch point dialog's cancel button. It notifies the dialog's listener
 * first and dismisses afterwards, so the listener runs while the dialog is still showing.
 */
package app.heating.main.ui.screen.fragment.listener;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.fragment.DialogAddSwitchPoint;

/**
 * Tells the add switch point dialog's listener that the dialog was canceled, then dismisses it.
 */
public class CancelClickListener implements View.OnClickListener {
    public final DialogAddSwitchPoint dialog;

    public CancelClickListener(DialogAddSwitchPoint dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onDialogCanceled();
        dialog.dismiss();
    }
}
