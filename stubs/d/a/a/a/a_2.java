// Stand-in for the analytics library's event log (shortened name); not the real library.
// Records each event it is given.
package d.a.a.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {

    /** The events logged so far, each as its label followed by its value. */
    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void a(String label, String value) {
        events.add(label + value);
    }
}
