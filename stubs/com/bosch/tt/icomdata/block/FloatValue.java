// Stand-in for the gateway library's float value; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * A number the gateway holds (a temperature, a level), with its range and unit.
 */
public class FloatValue {

    private final Path id;
    private float value;
    private float minValue;
    private float maxValue;
    private String unitOfMeasure;
    private final boolean writeable;
    private final boolean recordable;

    public FloatValue(FloatValueTemplate template) throws SemanticException {
        if (template.type != null && !TemplateType.FLOAT_VALUE.toString().equals(template.type)) {
            throw new SemanticException("not a floatValue: " + template.type);
        }
        id = template.id == null ? null : new PathID(template.id);
        value = template.value;
        minValue = template.minValue;
        maxValue = template.maxValue;
        unitOfMeasure = template.unitOfMeasure;
        writeable = template.writeable == 1;
        recordable = template.recordable == 1;
    }

    public Path getId() {
        return id;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public boolean isWriteable() {
        return writeable;
    }

    public boolean isRecordable() {
        return recordable;
    }
}
