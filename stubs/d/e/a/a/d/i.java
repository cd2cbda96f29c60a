// Stand-in for the chart library's x-axis; not the real library.
package d.e.a.a.d;

/** The x-axis, drawn at the bottom: how many labels it shows (0: one per entry). */
public class i extends a_2 {

    /** Where the x-axis is drawn. */
    public enum a_2 { BOTTOM }

    public int labelCount;

    /** The x-axis is always drawn at the bottom here. */
    public void a(a_2 pos) {
    }

    public void b(int count) {
        labelCount = count;
    }
}
