// Stand-in for the chart library's data set base; not the real library.
package d.e.a.a.e;

import d.e.a.a.d.j;

import java.util.ArrayList;
import java.util.List;

/** Entries with their label, colours, axis side and visibility. */
public class f_2 {
    public List<? extends m> entries;
    /** Colours, cycled over the entries. */
    public List<Integer> a = new ArrayList<>();
    /** Label. */
    public String c;
    /** Values written beside the points. */
    public boolean l_2 = true;
    /** Axis side. */
    public j.a_2 d_4 = j.a_2.LEFT;
    public boolean visible = true;

    public f_2(List<? extends m> entries, String label) {
        this.entries = entries;
        c = label;
        a.add(0xff4080c0);
    }

    public int color(int index) {
        return a.get(index % a.size());
    }
}
