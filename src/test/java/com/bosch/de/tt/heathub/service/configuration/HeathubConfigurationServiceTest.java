/*
 * Checks which operation modes, setpoint levels and recording settings HeathubConfigurationService
 * reports once loadConfiguration has read the configuration for a system and bus type. It runs
 * under Robolectric so the service has an application context to read from. Every getter is called
 * only after a load. The second test requires only that the six named combinations load without
 * throwing and that an unsupported type throws ConfigurationException.
 */
package com.bosch.de.tt.heathub.service.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.exception.ConfigurationException;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.heathub.service.configuration.model.SetpointType;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;
import com.bosch.tt.comprovider.path.PathID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The configuration asset read for a bus and system type.
 */
@RunWith(RobolectricTestRunner.class)
public class HeathubConfigurationServiceTest {

    /**
     * JUnit makes a new instance of this class for each test, so each test starts with a fresh
     * service and circuits, and no load carries over from the other test.
     */
    private final HeathubConfigurationService service =
            new HeathubConfigurationService(RuntimeEnvironment.getApplication());
    private final HeatingCircuit hc1 = new HeatingCircuit(new PathID("heatingCircuits/hc1"));
    private final DHWCircuit dhw1 = new DHWCircuit(new PathID("dhwCircuits/dhw1"));

    /**
     * Keeps each level's type in the order getSupportedLevels returned them, so assertEquals on
     * the list also checks that order.
     */
    private static List<SetpointType> types(List<TypedLevelConfig> levels) {
        List<SetpointType> types = new ArrayList<>();
        for (TypedLevelConfig level : levels) {
            types.add(level.getType());
        }
        return types;
    }

    @Test
    public void readsModesLevelsAndFactorsOfTheBusAndSystemType() {
        service.loadConfiguration(SystemType.SYSTEM_TYPE_BOILER, BusType.BUS_TYPE_EMS2, false);

        assertEquals("auto", service.getAutoOperationModeForCircuit(hc1).getName());
        assertEquals(OperationModeConfigType.MANUAL, service.getOperationMode(hc1, "manual").getType());
        // This is equality, not just the same type: the mode found under the name manual must be
        // the one the circuit reports as its manual mode.
        assertEquals(service.getManualOperationModeForCircuit(hc1), service.getOperationMode(hc1, "manual"));
        assertNull(service.getDummyOperationModeForCircuit(hc1));
        // The hot-water circuit has no mode of that name in this configuration, so the lookup
        // gives null rather than throwing.
        assertNull(service.getOperationMode(dhw1, "manual"));
        // Each level once, lowest type first, whatever the order in the file.
        assertEquals(Arrays.asList(SetpointType.ECO, SetpointType.COMFORT), types(service.getSupportedLevels(hc1)));
        assertEquals(Arrays.asList(SetpointType.ECO, SetpointType.HIGH), types(service.getSupportedLevels(dhw1)));
        // A delta of 0 makes these exact float comparisons.
        assertEquals(1.0f, service.getDayCorrectionFactor(), 0f);
        assertEquals(1.0f, service.getWeekCorrectionFactor(), 0f);
        assertEquals(1.0f, service.getMonthCorrectionFactor(), 0f);
        assertEquals(15, service.getTimePrecision());
        assertFalse(service.isCumulative());
    }

    @Test
    public void eachNamedBusAndSystemTypeLoadsAndAnUnsupportedOneFails() {
        // Six loads in turn on the one service, three buses by two system types; only a thrown
        // exception would fail the test here.
        for (BusType bus : Arrays.asList(BusType.BUS_TYPE_CAN, BusType.BUS_TYPE_EMS1, BusType.BUS_TYPE_EMS2)) {
            service.loadConfiguration(SystemType.SYSTEM_TYPE_BOILER, bus, false);
            service.loadConfiguration(SystemType.SYSTEM_TYPE_HEAT_PUMP, bus, false);
        }

        assertThrows(ConfigurationException.class, () ->
                service.loadConfiguration(SystemType.SYSTEM_TYPE_BOILER, BusType.BUS_TYPE_UNSUPPORTED, false));
        assertThrows(ConfigurationException.class, () ->
                service.loadConfiguration(SystemType.SYSTEM_TYPE_UNSUPPORTED, BusType.BUS_TYPE_CAN, false));
        // The two failed loads must leave the service still answering, with a time precision of
        // 15.
        assertEquals(15, service.getTimePrecision());
    }
}
