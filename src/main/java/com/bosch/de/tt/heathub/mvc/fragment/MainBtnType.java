/*
 * Identifies which action bar button belongs to the current screen.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

/**
 * The main buttons of the action bar; a controller names the one of its own screen.
 */
public enum MainBtnType {
    HOME, HISTORY, SETTINGS
}
