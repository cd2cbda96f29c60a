// Stand-in for the gateway library's string value; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * A text the gateway holds (a mode, a program name, a date).
 */
public class StringValue {

    private final String value;

    public StringValue(StringValueTemplate template) throws SemanticException {
        if (template.type != null && !TemplateType.STRING_VALUE.toString().equals(template.type)) {
            throw new SemanticException("not a stringValue: " + template.type);
        }
        value = template.value;
    }

    /**
     * A value that was not read from the gateway but set here.
     */
    StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
