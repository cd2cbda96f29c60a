// Stand-in for the gateway library's float value template; not the real library.
package com.bosch.tt.icomdata.pojo;

/**
 * A floatValue answer: {"id","type":"floatValue","value","unitOfMeasure","minValue","maxValue","writeable","recordable"}.
 */
public class FloatValueTemplate {
    public String id;
    public String type;
    public float value;
    public String unitOfMeasure;
    public float minValue;
    public float maxValue;
    public int writeable;
    public int recordable;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setWritable(int writeable) {
        this.writeable = writeable;
    }

    public void setRecordable(int recordable) {
        this.recordable = recordable;
    }
}
