package com.bosch.de.tt.heathub.mvc.history;

import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.tt.comprovider.path.Path;

import java.util.List;

/**
 * A filter and chart entry. Identity is uri plus dataType only: selected and historyRecordData
 * play no part in equals or hashCode.
 */
public class HistoryRecord implements Comparable<HistoryRecord> {

    /**
     * Class TAG
     */
    public static final String TAG = HistoryRecord.class.getSimpleName();

    /**
     * Path item.
     */
    public Path uri;

    /**
     * Enum that represents types of data in History View.
     */
    public enum HistoryDataType {
        HEATING_CIRCUITS,
        DHW_CIRCUITS,
        SOLAR_YIELD,
        SMARTGRID,
        OUTDOOR
    }

    /**
     * Data type.
     */
    public HistoryDataType dataType;

    /**
     * Variable created to check or uncheck the history filter elements.
     */
    public boolean selected;

    /**
     * Data list.
     */
    public List<HistoryChartData> historyRecordData;

    /**
     * Constructor.
     *
     * @param paramUri Path item.
     * @param historyDataList Data list.
     * @param type Data type.
     */
    public HistoryRecord(final Path paramUri, final List<HistoryChartData> historyDataList, final HistoryDataType type) {
        uri = paramUri;
        dataType = type;
        historyRecordData = historyDataList;
    }

    @Override
    public boolean equals(final Object object) {
        if (object instanceof HistoryRecord) {
            if (object == this) {
                return true;
            }
            HistoryRecord historyRecord = (HistoryRecord) object;
            // uri and dataType must be non-null for this comparison and for hashCode.
            if (!uri.equals(historyRecord.getUri()) || !dataType.equals(historyRecord.getDataType())) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Getter for data type.
     *
     * @return Data type.
     */
    public HistoryDataType getDataType() {
        return dataType;
    }

    /**
     * Getter for data list.
     *
     * @return List.
     */
    public List<HistoryChartData> getHistoryRecordData() {
        return historyRecordData;
    }

    /**
     * Getter for the name of the filter.
     *
     * @return Representation name to be show on de history filters.
     */
    public String getRepresentationName() {
        return MapNamesUtils.getSimilarNameFromPath(uri);
    }

    /**
     * Getter for Path URI.
     *
     * @return COMLIB path.
     */
    public Path getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        // The sum of both hashes, which stays consistent with equals. uri and dataType are
        // mutable, so changing them while the record is in a hash collection breaks lookups.
        int result = uri.hashCode();
        result += dataType.hashCode();
        return result;
    }

    /**
     * Gets it the filter is selected or not.
     *
     * @return True if filter is selected. False otherwise.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Setter for the data type.
     *
     * @param type Data type.
     */
    public void setDataType(final HistoryDataType type) {
        dataType = type;
    }

    /**
     * Setter for data list.
     *
     * @param historyDataList List.
     */
    public void setHistoryRecordData(final List<HistoryChartData> historyDataList) {
        historyRecordData = historyDataList;
    }

    /**
     * Changes in case the filter has been selected/unselected.
     *
     * @param select The selection variable. Indicate if filter is selected or not.
     */
    public void setSelected(final boolean select) {
        selected = select;
    }

    /**
     * Setter for Path URI.
     *
     * @param uriComlib Path URI.
     */
    public void setUri(final Path uriComlib) {
        uri = uriComlib;
    }

    /**
     * Order the history logs.
     * @param record Log to compare.
     * @return Value to establish the order.
     */
    public int compareTo(final HistoryRecord record) {
        // SMARTGRID records come after all others. Records of the same kind are ordered by
        // display name.
        int smartGridLast = Boolean.compare(getDataType() == HistoryDataType.SMARTGRID,
                record.getDataType() == HistoryDataType.SMARTGRID);
        if (smartGridLast != 0) {
            return smartGridLast;
        }
        return getRepresentationName().compareTo(record.getRepresentationName());
    }
}
