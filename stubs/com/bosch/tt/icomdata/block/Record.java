// Stand-in for the gateway library's recording sample; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RecordTemplate;

/**
 * One sample of a recording: the sum y of c values.
 */
public class Record {

    private final float y;
    private final int c;

    public Record(RecordTemplate template) {
        y = template.y;
        c = template.c;
    }

    public float getY() {
        return y;
    }

    public int getC() {
        return c;
    }
}
