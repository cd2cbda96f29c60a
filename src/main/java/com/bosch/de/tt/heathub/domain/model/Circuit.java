/*
 * Base of the domain circuit types. Each circuit is fixed to one path at construction, and its id
 * is derived from that path on every call.
 */
package com.bosch.de.tt.heathub.domain.model;

import com.bosch.tt.comprovider.path.Path;

/**
 * A circuit of the gateway, known by its path (e.g. /heatingCircuits/hc1).
 */
public abstract class Circuit {

    public final Path path;

    public Circuit(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }

    /**
     * The circuit id, the last component of its path (e.g. hc1).
     */
    public String getId() {
        return path.getLastComponent();
    }
}
