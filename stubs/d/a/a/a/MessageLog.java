// Stand-in for the analytics library's log helper (shortened name); not the real library.
// Writes what it is given to the Android log.
package d.a.a.a;

import android.util.Log;

public class MessageLog {

    /** A log line to be completed by the caller, starting with text. */
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static void error(String message, String value, String tag) {
        Log.e(tag, message + value);
    }
}
