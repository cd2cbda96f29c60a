// Stand-in for the chart library's bar data set; not the real library.
package d.e.a.a.e;

import java.util.ArrayList;
import java.util.List;

/** Bars with a colour per bar and a highlight colour and alpha. */
public class b_2 extends f_2 {
    /** Highlight colour. */
    public int t = 0xff000000;
    /** Highlight alpha. */
    public int y = 120;

    public b_2(List<c_2> entries, String label) {
        super(entries, label);
    }

    public void a(int[] colors) {
        a = new ArrayList<>();
        for (int color : colors) {
            a.add(color);
        }
        if (a.isEmpty()) {
            a.add(0xff4080c0);
        }
    }
}
