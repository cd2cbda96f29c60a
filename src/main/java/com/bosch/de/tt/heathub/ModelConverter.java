/*
 * Maps gateway library circuit blocks to the program's own circuit types. It also builds the
 * library value that sets a circuit to its auto operation mode. That lookup goes through
 * ServiceFactory: the current gateway from the resource manager, then its circuit by id, then the
 * circuit's auto mode from the configuration service. Any missing link gives null.
 */
package com.bosch.de.tt.heathub;

import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * Converts between the gateway library's blocks and the program's domain model.
 */
public class ModelConverter {

    /**
     * The domain circuit of a gateway circuit, or null for a circuit that is neither a heating
     * nor a hot water circuit.
     */
    public static com.bosch.de.tt.heathub.domain.model.Circuit circuitByCircuit(Circuit circuit) {
        // Only these two block types are converted. Any other circuit maps to null, so callers
        // must check the result.
        if (circuit instanceof com.bosch.tt.icomdata.block.HeatingCircuit) {
            return new HeatingCircuit(circuit.getId());
        } else if (circuit instanceof com.bosch.tt.icomdata.block.DHWCircuit) {
            return new DHWCircuit(circuit.getId());
        }
        return null;
    }

    /**
     * The operation mode value of the connected gateway's circuit circuitId (e.g. hc1) set to the
     * circuit's configured auto mode; null when the circuit or its auto mode is unknown.
     */
    public static StringValue autoOperationModeStringValue(String circuitId) {
        Gateway gateway = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway();
        com.bosch.de.tt.heathub.domain.model.Circuit circuit =
                gateway == null ? null : gateway.getCircuitByID(circuitId);
        // Null also covers the case where no gateway is current.
        if (circuit == null) {
            return null;
        }
        OperationModeConfig autoMode =
                ServiceFactory.getInstance().getConfigurationService().getAutoOperationModeForCircuit(circuit);
        if (autoMode == null) {
            return null;
        }
        StringValueTemplate template = new StringValueTemplate();
        // The id is the circuit's path extended by operationMode. The value is the auto mode's
        // name.
        template.id = circuit.getPath().appendPathComponent("operationMode").toString();
        template.value = autoMode.getName();
        try {
            return new StringValue(template);
        } catch (SemanticException e) {
            return null;
        }
    }
}
