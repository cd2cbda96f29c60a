// Stand-in for the gateway library's reference; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.comprovider.path.PathID;

/**
 * A pointer to another gateway resource: {"id":"/heatingCircuits/hc1"}.
 */
public class Reference {

    private String id;

    public Reference(String id) {
        this.id = id;
    }

    public Path getId() {
        return new PathID(id);
    }
}
