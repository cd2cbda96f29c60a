/*
 * Change handler for the end hour wheel of the add switch point dialog. validate reads the
 * dialog's current state rather than the old and new values passed in.
 */
package app.heating.main.ui.screen.fragment.listener;

import com.bosch.de.tt.heathub.mvc.fragment.DialogAddSwitchPoint;

/**
 * Validates the times of the add switch point dialog when its end hour wheel changes.
 */
public class EndHourChangedListener implements c.a.a_2.OnChangedListener {
    public final DialogAddSwitchPoint dialog;

    public EndHourChangedListener(DialogAddSwitchPoint dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(c.a.a_2 wheel, int oldValue, int newValue) {
        DialogAddSwitchPoint.validate(dialog);
    }
}
