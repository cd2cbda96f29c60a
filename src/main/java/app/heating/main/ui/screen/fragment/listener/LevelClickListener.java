/*
 * Click handler shared by the dialog's three level icons. It tells them apart by object identity
 * and sets the matching level: frost LEVEL_0, low LEVEL_1, high LEVEL_2.
 */
package app.heating.main.ui.screen.fragment.listener;

import android.view.View;

import com.bosch.de.tt.heathub.mvc.fragment.DialogAddSwitchPoint;

import app.heating.common.model.program.TemperatureLevel;

/**
 * Sets the level of the clicked icon (frost, low, high) on the add switch point dialog.
 */
public class LevelClickListener implements View.OnClickListener {
    public final DialogAddSwitchPoint dialog;

    public LevelClickListener(DialogAddSwitchPoint dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A click on any other view matches no branch and changes nothing.
        if (v == dialog.frostIcon) {
            dialog.setLevel(TemperatureLevel.LEVEL_0);
        } else if (v == dialog.lowIcon) {
            dialog.setLevel(TemperatureLevel.LEVEL_1);
        } else if (v == dialog.highIcon) {
            dialog.setLevel(TemperatureLevel.LEVEL_2);
        }
    }
}
