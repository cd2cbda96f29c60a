// Stand-in for the chart library's axis base; not the real library.
package d.e.a.a.d;

import android.graphics.Typeface;

import d.e.a.a.f.d_2;

/** What an axis keeps: shown or not, colours, typeface, value formatter. */
public class a_2 {
    /** Axis shown. */
    public boolean a = true;
    /** Label text colour. */
    public int f = 0xff000000;
    /** Grid line colour. */
    public int h = 0xffcccccc;
    /** Axis line colour. */
    public int j_3 = 0xff000000;
    /** Label typeface. */
    public Typeface d_4;
    /** Grid lines drawn. */
    public boolean gridLines = true;
    public d_2 formatter;

    public String label(float value) {
        return formatter != null ? formatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
