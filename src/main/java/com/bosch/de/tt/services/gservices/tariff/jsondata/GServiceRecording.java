package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recording class (GService tariffs prices).
 *
 */
public class GServiceRecording {
    /**
     * Nothing in this class checks its own fields on construction or assignment. Callers run
     * semanticCheck() to confirm that all four values are present.
     */
    @SerializedName("sampleRate")
    public GServiceSampleRate sampleRate;

    @SerializedName("recording")
    public List<GServiceRecordingData> recordingData;

    @SerializedName("recording-type")
    public String recordingType;

    @SerializedName("interval")
    public String interval;

    public String getInterval() {
        return interval;
    }

    /**
     * Return list of points; {@link GServiceRecordingData}.
     * 
     * @return list of recording
     */
    public List<GServiceRecordingData> getRecording() {
        // Returns the stored list itself, not a copy, so changes made through it change this
        // object.
        return recordingData;
    }

    /**
     * Return recording type.
     * 
     * @return recording type
     */
    public String getRecordingType() {
        return recordingType;
    }

    /**
     * Return sample rate pattern; {@link GServiceSampleRate}.
     * 
     * @return sample rate pattern
     */
    public GServiceSampleRate getSampleRate() {
        return sampleRate;
    }

    /**
     * Checks all values of Recording class. Throws Exception for semantic error.
     * 
     * @throws SemanticException Exception forwarded to confirm error.
     */
    public void semanticCheck() throws SemanticException {
        // Checks presence only, in field order, and stops at the first null. An empty recording
        // list and empty strings pass. sampleRate.semanticCheck() is not called, so a sample rate
        // with null fields also passes. The exception has no message, so the caller cannot tell
        // which field failed.
        if (sampleRate == null) {
            throw new SemanticException();
        }
        if (recordingData == null) {
            throw new SemanticException();
        }
        if (recordingType == null) {
            throw new SemanticException();
        }
        if (interval == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set interval.
     * 
     * @param interval interval value
     */
    public void setInterval(String interval) {
        this.interval = interval;
    }

    /**
     * Set recording.
     * 
     * @param recording list of the recordingData
     */
    public void setRecording(List<GServiceRecordingData> recording) {
        this.recordingData = recording;
    }

    /**
     * Set recording type.
     * 
     * @param recordingType recording type
     */
    public void setRecordingType(String recordingType) {
        this.recordingType = recordingType;
    }

    /**
     * Set sample rate pattern.
     * 
     * @param sampleRate sample rate pattern
     */
    public void setSampleRate(GServiceSampleRate sampleRate) {
        this.sampleRate = sampleRate;
    }

}
