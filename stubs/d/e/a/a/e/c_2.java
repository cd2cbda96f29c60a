// Stand-in for the chart library's bar entry; not the real library.
package d.e.a.a.e;

/** One bar. */
public class c_2 extends m {

    public c_2(float value, int x, Object data) {
        super(value, x, data);
    }
}
