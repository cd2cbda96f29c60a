// Stand-in for the chart library's bar data; not the real library.
package d.e.a.a.e;

import java.util.ArrayList;
import java.util.List;

/** The bar data sets of a chart. */
public class a_2 {
    public List<b_2> i = new ArrayList<>();

    public void a(b_2 dataSet) {
        i.add(dataSet);
    }
}
