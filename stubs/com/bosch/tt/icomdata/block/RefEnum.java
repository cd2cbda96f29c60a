// Stand-in for the gateway library's reference list; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A gateway resource listing other resources (circuits, recordings, switch programs).
 */
public class RefEnum {

    private final Map<String, Reference> references = new LinkedHashMap<>();

    public RefEnum(RefEnumTemplate template) {
        if (template.references != null) {
            for (Reference reference : template.references) {
                references.put(reference.getId().toString(), reference);
            }
        }
    }

    /**
     * @return the references by their path, in the answer's order
     */
    public Map<String, Reference> getReferences() {
        return references;
    }
}
