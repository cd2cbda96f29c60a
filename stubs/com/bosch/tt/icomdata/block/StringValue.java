// Stand-in for the gateway library's string value; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * A text the gateway holds (a mode, a program name, a date).
 */
public class StringValue {

    private final Path id;
    private final String value;

    public StringValue(StringValueTemplate template) throws SemanticException {
        if (template.type != null && !TemplateType.STRING_VALUE.toString().equals(template.type)) {
            throw new SemanticException("not a stringValue: " + template.type);
        }
        id = template.id == null ? null : new PathID(template.id);
        value = template.value;
    }

    /**
     * A value that was not read from the gateway but set here.
     */
    StringValue(Path id, String value) {
        this.id = id;
        this.value = value;
    }

    public Path getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
