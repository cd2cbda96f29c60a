/*
 * Puts a text on screen as a long toast for whatever context the caller passes.
 */
package app.heating.common.view.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the user.
 */
public class MessageUtils {

    /**
     * Shows the message as a toast.
     *
     * @param context the context
     * @param message the text
     */
    public static void showMessage(Context context, String message) {
        // Toast needs a looper thread, usually the UI thread, to be shown.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
