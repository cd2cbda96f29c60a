// Stand-in for the chart library's line data; not the real library.
package d.e.a.a.e;

import java.util.ArrayList;
import java.util.List;

/** The line data sets of a chart. */
public class n {
    public List<o> i = new ArrayList<>();

    public void a(o dataSet) {
        i.add(dataSet);
    }

    public o a(int index) {
        return i.get(index);
    }
}
