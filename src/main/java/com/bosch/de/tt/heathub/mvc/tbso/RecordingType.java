/*
 * Pairs each recording kind with a filter string and the chart style used to draw it: "actual"
 * maps to COLOR and "average" maps to BAR.
 */
package com.bosch.de.tt.heathub.mvc.tbso;

import com.bosch.de.tt.heathub.mvc.history.HistoryChartData;

public enum RecordingType {
    RECORDING_TYPE_ACTUAL("actual", HistoryChartData.HistoryChartDataType.COLOR),
    RECORDING_TYPE_AVERAGE("average", HistoryChartData.HistoryChartDataType.BAR);

    public String recordingFilter;
    public HistoryChartData.HistoryChartDataType chartType;

    RecordingType(String recordingFilter, HistoryChartData.HistoryChartDataType type) {
        this.recordingFilter = recordingFilter;
        this.chartType = type;
    }

    public String getRecordingFilter() {
        return recordingFilter;
    }

    public HistoryChartData.HistoryChartDataType getType() {
        return chartType;
    }

    /**
     * The setters change the single shared enum constant, so every user of that constant sees the
     * new value for the rest of the process.
     */
    public void setRecordingFilter(String recordingFilter) {
        this.recordingFilter = recordingFilter;
    }

    public void setType(HistoryChartData.HistoryChartDataType chartType) {
        this.chartType = chartType;
    }


}
