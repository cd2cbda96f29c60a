// Stand-in for the gateway library's template types; not the real library.
package com.bosch.tt.icomdata.pojo;

/**
 * The "type" of a gateway answer; toString() gives the name the answer carries.
 */
public enum TemplateType {
    FLOAT_VALUE("floatValue"),
    STRING_VALUE("stringValue"),
    REF_ENUM("refEnum"),
    ARRAY_DATA("arrayData"),
    RECORDING("recording"),
    SWITCH_PROGRAM("switchProgram");

    private final String name;

    TemplateType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
