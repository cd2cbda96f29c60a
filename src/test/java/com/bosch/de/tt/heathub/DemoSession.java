/*
 * Robolectric helpers that drive the real login screen. A dump is picked in its list, the main
 * looper is pumped until the sign-in starts the next activity, and that intent is used to open any
 * screen with the session already set up.
 */
package com.bosch.de.tt.heathub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bosch.de.tt.heathub.mvc.login.LoginController;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/**
 * Signs in to a demo dump through the launcher, as a user does, for the tests and the run command.
 */
public final class DemoSession {

    /**
     * The bundled demo dump's name, as the login list shows it.
     */
    public static final String DUMP = "demo_gateway.json";

    private DemoSession() {
    }

    /**
     * Runs the main looper until the condition holds (gateway answers arrive on worker threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 seconds of wall-clock time, checked once per 20 ms pass.
        final long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling runs what worker threads have posted to the main looper, so the condition is
            // checked only after queued work has run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure, the same way a timeout does.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Picks the dump in the launcher's list (the bundled dump or one of src/test/assets/dumps).
     */
    public static void pick(LoginController login, String dump) {
        final ListView list = login.findViewById(R.id.login_dump_list);
        int position = 0;
        // The dump must be in the list, because this loop has no bound of its own.
        while (!dump.equals(list.getItemAtPosition(position))) {
            position++;
        }
        // The item view comes from the adapter with no view to reuse, and the position doubles as
        // the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Picks the dump in the launcher's list and returns the intent of the screen the sign-in opens.
     */
    public static Intent signIn(String dump) {
        final LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
        pick(login, dump);
        final ShadowActivity shadow = shadowOf(login);
        // A one-element array lets the lambda store the intent it has already taken;
        // getNextStartedActivity removes it from the shadow, so it must be kept on the first call.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Signs in to the dump and opens the given screen.
     */
    public static <T extends Activity> T open(String dump, Class<T> screen) {
        final Intent intent = signIn(dump);
        // Only the target class is changed, so the extras of the sign-in intent reach the
        // requested screen.
        return Robolectric.buildActivity(screen, intent.setClassName(intent.getComponent().getPackageName(),
                screen.getName())).setup().get();
    }
}
