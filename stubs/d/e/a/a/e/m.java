// Stand-in for the chart library's entry; not the real library.
package d.e.a.a.e;

/** One value at an x index, with the data it carries (here its unit). */
public class m {
    public float value;
    public int x;
    public Object data;

    public m(float value, int x, Object data) {
        this.value = value;
        this.x = x;
        this.data = data;
    }
}
