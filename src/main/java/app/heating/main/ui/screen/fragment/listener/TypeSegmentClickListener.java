/*
 * Click handler for the segment type text of the add switch point dialog. It selects this text and
 * deselects the switch point text, so exactly one of the pair ends up selected.
 */
package app.heating.main.ui.screen.fragment.listener;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.fragment.DialogAddSwitchPoint;

/**
 * Selects the segment type text of the add switch point dialog and deselects the other one.
 */
public class TypeSegmentClickListener implements View.OnClickListener {
    public final DialogAddSwitchPoint dialog;

    public TypeSegmentClickListener(DialogAddSwitchPoint dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.typeSegmentText.setSelected(true);
        dialog.typeSwitchPointText.setSelected(false);
    }
}
