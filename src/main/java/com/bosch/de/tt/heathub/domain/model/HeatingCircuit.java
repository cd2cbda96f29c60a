/*
 * Heating subtype of Circuit; it adds nothing beyond the path.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.tt.comprovider.path.Path;

/**
 * A heating circuit.
 */
public class HeatingCircuit extends Circuit {

    public HeatingCircuit(Path path) {
        super(path);
    }
}
