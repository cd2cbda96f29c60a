// Stand-in for the chart library's axis value formatter; not the real library.
package d.e.a.a.f;

import d.e.a.a.d.a_2;

/** Turns an axis value into its label. */
public interface d_2 {

    String getFormattedValue(float value, a_2 axisBase);
}
