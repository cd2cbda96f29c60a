// Stand-in for a wheel picker library's numeric text adapter (shortened name); not the real library.
package c.a.l;

import android.content.Context;

/**
 * Items min..max, each formatted with the given format.
 */
public class b_2 extends a_2 {
    private final int min;
    private final int max;
    private final String format;

    public b_2(Context context, int min, int max, String format) {
        super(context, 0, 0);
        this.min = min;
        this.max = max;
        this.format = format;
    }

    @Override
    public int a() {
        return max - min + 1;
    }

    @Override
    public CharSequence a(int index) {
        return String.format(format, min + index);
    }
}
