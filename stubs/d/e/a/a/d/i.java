// Stand-in for the chart library's x-axis; not the real library.
package d.e.a.a.d;

/** The x-axis: its position and how many labels it shows (0: one per entry). */
public class i extends a_2 {

    /** Where the x-axis is drawn. */
    public enum a_2 { BOTTOM, TOP }

    public a_2 position = a_2.BOTTOM;
    public int labelCount;

    public void a(a_2 pos) {
        position = pos;
    }

    public void b(int count) {
        labelCount = count;
    }
}
