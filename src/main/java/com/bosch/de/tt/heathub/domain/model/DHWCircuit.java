/*
 * Hot water subtype of Circuit; it adds nothing beyond the path.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.tt.comprovider.path.Path;

/**
 * A domestic hot water circuit.
 */
public class DHWCircuit extends Circuit {

    public DHWCircuit(Path path) {
        super(path);
    }
}
