// Stand-in for the chart library's y-axis; not the real library.
package d.e.a.a.d;

import d.e.a.a.f.d_2;

/** A y-axis on the left or right side. */
public class j extends a_2 {

    /** The side an axis or a data set belongs to. */
    public enum a_2 { LEFT, RIGHT }

    public void a(d_2 valueFormatter) {
        formatter = valueFormatter;
    }

    public void a(boolean enabled) {
        a = enabled;
    }

    public void b(boolean drawGridLines) {
        gridLines = drawGridLines;
    }
}
