// Stand-in for the gateway library's recording template; not the real library.
package com.bosch.tt.icomdata.pojo;

import java.util.List;

/**
 * A recording answer: {"id","type":"recording","interval","sampleRate","recording":[{"y","c"},...]}.
 */
public class RecordingTemplate {
    public String id;
    public List<RecordTemplate> recording;
}
