/*
 * Mutable gateway record. The id is fixed, while bus type, system type and the circuit list are
 * set after construction. Circuit lookups scan the list in order.
 */
package com.bosch.de.tt.heathub.domain.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A gateway: its id, the bus and system type behind it and its circuits. Bus and system type stay
 * unsupported until the start has read them.
 */
public class Gateway {

    public final String id;
    public BusType busType = BusType.BUS_TYPE_UNSUPPORTED;
    public SystemType systemType = SystemType.SYSTEM_TYPE_UNSUPPORTED;
    /**
     * Starts empty, so getCircuitByID gives null until setCircuits runs. setCircuits stores the
     * caller's list itself, not a copy.
     */
    public List<Circuit> circuits = new ArrayList<>();

    public Gateway(String id) {
        this.id = id;
    }

    public BusType getBusType() {
        return busType;
    }

    public void setBusType(BusType busType) {
        this.busType = busType;
    }

    public SystemType getSystemType() {
        return systemType;
    }

    public void setSystemType(SystemType systemType) {
        this.systemType = systemType;
    }

    public void setCircuits(List<Circuit> circuits) {
        this.circuits = circuits;
    }

    /**
     * The circuit with the given id (e.g. hc1), or null.
     */
    public Circuit getCircuitByID(String circuitId) {
        for (Circuit circuit : circuits) {
            // The first circuit with a matching id wins. A null id matches nothing.
            if (circuit.getId().equals(circuitId)) {
                return circuit;
            }
        }
        return null;
    }

    /**
     * The heating and hot water circuits, in the gateway's order.
     */
    public List<Circuit> getMainCircuits() {
        // Returns the stored list itself, not a copy.
        return circuits;
    }
}
