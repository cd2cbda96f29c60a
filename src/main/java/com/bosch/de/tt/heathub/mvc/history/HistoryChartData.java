package com.bosch.de.tt.heathub.mvc.history;

import com.bosch.tt.comprovider.path.Path;

import java.util.List;

/**
 * One series of a history chart. The label is fixed at construction; the type, path, filter, color
 * and values can change afterwards. yValues stays null until setyValues is called.
 */
public class HistoryChartData {

    /** Default value for an undefined color */
    public static final int COLOR_UNDEFINED = -1;

    /**
     * The possible data types for the chart
     */
    public enum HistoryChartDataType {

        /**
         * draw as line
         */
        LINE,
        /**
         * draw as bar
         */
        BAR,
        /**
         * draw color bar
         */
        COLOR;

    }

    /** the data type */
    public HistoryChartDataType dataType;
    /** the uri */
    public Path uri;
    /** the filter */
    public String filterUri = "";
    /** the label */
    public final String label;
    /** the color */
    public int color = COLOR_UNDEFINED;
    /** the y value list */
    public List<Float> yValues;

    /**
     * The constructor
     * 
     * @param path
     *            the uri of the data
     * @param filter
     *            the filter
     * @param labelName
     *            the label
     * @param type
     *            the data type (line or bar)
     */
    public HistoryChartData(Path path, String filter, String labelName,
            HistoryChartDataType type) {

        // Delegates first and then overwrites the empty default filter. The filter therefore ends
        // up as the given string, even null.
        this(path, labelName, type);
        filterUri = filter;

    }

    /**
     * The class constructor
     * 
     * @param path
     *            the uri of the corresponding data path
     * @param labelName
     *            description of the data
     * @param type
     *            the data type to differentiate between bar or a line. It depends on the selected
     *            time periode
     */
    public HistoryChartData(Path path, String labelName, HistoryChartDataType type) {

        // filterUri keeps its default empty string and color keeps COLOR_UNDEFINED.
        dataType = type;
        uri = path;
        label = labelName;

    }

    /**
     * The color of the chart data.
     * 
     * @return the color
     */
    public int getColor() {
        return color;
    }

    /**
     * The type of the data.
     * 
     * @return the data type
     */
    public HistoryChartDataType getDataType() {
        return dataType;
    }

    /**
     * The filter uri
     * 
     * @return the filter uri
     */
    public String getFilterUri() {
        return filterUri;
    }

    /**
     * Get the label for the chart data.
     * 
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * The uri of the chart data.
     * 
     * @return the uri
     */
    public Path getUri() {
        return uri;
    }

    /**
     * Gets the list of y values
     * 
     * @return the list of y values
     */
    public List<Float> getyValues() {
        return yValues;
    }

    /**
     * Sets the color of the chart data.
     * 
     * @param colorElement
     *            the color value
     */
    public void setColor(int colorElement) {
        color = colorElement;
    }

    /**
     * Sets the data type.
     * 
     * @param dataTypeElement
     *            the type
     */
    public void setDataType(HistoryChartDataType dataTypeElement) {
        dataType = dataTypeElement;
    }

    /**
     * Sets the uri.
     * 
     * @param uriElement
     *            the uri
     */
    public void setUri(Path uriElement) {
        uri = uriElement;
    }

    /**
     * Sets the y values.
     * 
     * @param valuesList
     *            the values
     */
    public void setyValues(List<Float> valuesList) {
        // Stores the caller's list reference, so later changes to that list show through
        // getyValues.
        yValues = valuesList;
    }

}
