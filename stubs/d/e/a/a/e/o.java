// Stand-in for the chart library's line data set; not the real library.
package d.e.a.a.e;

import java.util.ArrayList;
import java.util.List;

/** A line with its width, point circles and highlight lines. */
public class o extends f_2 {
    /** Circle holes drawn. */
    public boolean L = true;
    /** Circle colours. */
    public List<Integer> E = new ArrayList<>();
    /** Horizontal and vertical highlight lines drawn. */
    public boolean u = true;
    public boolean v = true;
    public float lineWidth = 1f;
    public float circleRadius = 4f;

    public o(List<m> entries, String label) {
        super(entries, label);
    }

    public void c(float width) {
        lineWidth = width;
    }

    public void d(float radius) {
        circleRadius = radius;
    }
}
