// Stand-in for the analytics library's log helper (shortened name); not the real library.
// Writes what it is given to the Android log and records it.
package d.a.a.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageLog {

    /** The error lines logged so far. */
    public static final List<String> errors = new CopyOnWriteArrayList<>();

    /** A log line to be completed by the caller, starting with text. */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static void error(String message, String value, String tag) {
        errors.add(message + value);
        Log.e(tag, message + value);
    }
}
