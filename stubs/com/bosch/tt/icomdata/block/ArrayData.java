// Stand-in for the gateway library's array data; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

/**
 * A list of values the gateway holds (e.g. a day's relative prices), each as text.
 */
public class ArrayData {

    private final List<String> values;

    public ArrayData(ArrayDataTemplate template) throws SemanticException {
        if (template.values == null) {
            throw new SemanticException("arrayData without values: " + template.id);
        }
        values = template.values;
    }

    public List<String> getValues() {
        return values;
    }
}
