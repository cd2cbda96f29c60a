// Stand-in for the gateway library's recording sample template; not the real library.
package com.bosch.tt.icomdata.pojo;

/**
 * One sample of a recording: {"y": sum of the values, "c": number of values}.
 */
public class RecordTemplate {
    public float y;
    public int c;

    public RecordTemplate(int c, float y) {
        this.c = c;
        this.y = y;
    }
}
