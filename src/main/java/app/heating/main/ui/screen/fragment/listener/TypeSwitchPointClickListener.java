/*
 * Click handler for the switch point type text of the add switch point dialog. It selects this
 * text and deselects the segment text, so exactly one of the pair ends up selected.
 */
package app.heating.main.ui.screen.fragment.listener;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.fragment.DialogAddSwitchPoint;

/**
 * Selects the switch point type text of the add switch point dialog and deselects the other one.
 */
public class TypeSwitchPointClickListener implements View.OnClickListener {
    public final DialogAddSwitchPoint dialog;

    public TypeSwitchPointClickListener(DialogAddSwitchPoint dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.typeSwitchPointText.setSelected(true);
        dialog.typeSegmentText.setSelected(false);
    }
}
