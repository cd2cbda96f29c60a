/*
 * Navigation helpers that start one screen with task flags and then finish the calling activity,
 * so the caller does not stay on the back stack.
 */
package com.bosch.de.tt.heathub.util;

import android.app.Activity;
import android.content.Intent;

import com.bosch.de.tt.heathub.mvc.alternativehome.AlternativeHomeController;
import com.bosch.de.tt.heathub.mvc.login.LoginController;

/**
 * Where the app goes after signing in and when it must start again.
 */
public final class LoginUtils {

    /**
     * The private constructor means the class is only used through its static methods.
     */
    private LoginUtils() {
    }

    /**
     * Opens the home screen and closes the given activity.
     *
     * @param activity the current activity
     */
    public static void redirectToAppInitialPoint(Activity activity) {
        // CLEAR_TOP with SINGLE_TOP clears the activities above an existing home screen and hands
        // it the intent, instead of stacking a second home screen.
        activity.startActivity(new Intent(activity, AlternativeHomeController.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.finish();
    }

    /**
     * Goes back to the launcher's sign-in in a new task and closes the given activity.
     *
     * @param activity the current activity
     */
    public static void restartApplication(Activity activity) {
        // NEW_TASK with CLEAR_TASK empties the whole task before the login screen starts, so Back
        // cannot return to any earlier screen.
        activity.startActivity(new Intent(activity, LoginController.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
