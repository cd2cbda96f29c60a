// Stand-in for the gateway library's hot-water circuit; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.comprovider.path.Path;

/**
 * A hot-water circuit ("/dhwCircuits/dhw1"); setpoints from 30 to 60 degrees in steps of 1.
 */
public class DHWCircuit extends Circuit {

    private FloatValue actualTemp;

    public DHWCircuit(Path id) {
        super(id, new ValueRange(30.0F, 60.0F), 1.0F);
    }

    public FloatValue getActualTemp() {
        return actualTemp;
    }

    public void setActualTemp(FloatValue actualTemp) {
        this.actualTemp = actualTemp;
    }
}
