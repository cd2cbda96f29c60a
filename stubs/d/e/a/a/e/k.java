// Stand-in for the chart library's combined data; not the real library.
package d.e.a.a.e;

import java.util.ArrayList;
import java.util.List;

/** Line and bar data of one chart, with the value range of each axis side. */
public class k {
    /** Line data. */
    public n j;
    /** Bar data. */
    public a_2 k;
    public float[] min = new float[2];
    public float[] max = new float[2];
    public int xCount;

    /** All data sets, lines first. */
    public List<f_2> f() {
        final List<f_2> sets = new ArrayList<>();
        if (j != null) {
            sets.addAll(j.i);
        }
        if (k != null) {
            sets.addAll(k.i);
        }
        return sets;
    }

    /** Recomputes the number of x positions and each side's range (bars start at 0). */
    public void e() {
        xCount = 0;
        for (int side = 0; side < 2; side++) {
            min[side] = Float.MAX_VALUE;
            max[side] = -Float.MAX_VALUE;
        }
        for (final f_2 set : f()) {
            final int side = set.d_4.ordinal();
            if (set instanceof b_2) {
                min[side] = Math.min(min[side], 0);
                max[side] = Math.max(max[side], 0);
            }
            for (final m entry : set.entries) {
                min[side] = Math.min(min[side], entry.value);
                max[side] = Math.max(max[side], entry.value);
                xCount = Math.max(xCount, entry.x + 1);
            }
        }
        for (int side = 0; side < 2; side++) {
            if (min[side] > max[side]) {
                min[side] = 0;
                max[side] = 1;
            } else if (min[side] == max[side]) {
                min[side] -= 1;
                max[side] += 1;
            }
        }
    }
}
