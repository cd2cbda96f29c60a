// Stand-in for the page indicator library's CirclePageIndicator, written for an AndroidX
// ViewPager; not the real library. It is the same plain circle indicator as d.j.a_2.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

import d.j.a_2;

/**
 * Draws one circle per page of the pager it is bound to, the current page filled, and passes
 * page changes on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends a_2 {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
