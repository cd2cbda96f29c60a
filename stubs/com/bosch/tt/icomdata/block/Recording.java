// Stand-in for the gateway library's recording; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RecordTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

/**
 * The samples a gateway recorded of a value over an interval, oldest first.
 */
public class Recording {

    private final List<Record> recording = new ArrayList<>();

    public Recording(RecordingTemplate template) throws SemanticException {
        if (template.recording == null) {
            throw new SemanticException("recording without samples: " + template.id);
        }
        for (RecordTemplate sample : template.recording) {
            recording.add(new Record(sample));
        }
    }

    public List<Record> getRecording() {
        return recording;
    }
}
