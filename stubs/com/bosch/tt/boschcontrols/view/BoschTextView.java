// Stand-in for the controls library's text view; not the real library.
package com.bosch.tt.boschcontrols.view;

import android.content.Context;
import android.graphics.Typeface;

/** The controls' typeface lookup; here the system typeface. */
public class BoschTextView {

    /** The typeface for the given style (Typeface.NORMAL, BOLD, ...). */
    public static Typeface a(Context context, int style) {
        return Typeface.defaultFromStyle(style);
    }
}
