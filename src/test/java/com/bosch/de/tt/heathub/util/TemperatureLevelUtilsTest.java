/*
 * Checks how TemperatureLevelUtils narrows the range a temperature level may be set to, given a
 * map from level key to FloatValue in which every level spans 10 to 30. The expected numbers put
 * ECO below COMFORT1 below COMFORT2. Each writable neighbour moves a bound to one degree short of
 * its own value. getTemperatureLevelWithRangeForHome applies this only to a writable level of a
 * heating circuit on EMS1 and otherwise returns the map's own object.
 */
package com.bosch.de.tt.heathub.util;

import static com.bosch.de.tt.heathub.util.TemperatureLevelUtils.getTemperatureLevelWithRange;
import static com.bosch.de.tt.heathub.util.TemperatureLevelUtils.getTemperatureLevelWithRangeForHome;
import static d.b.b.b.c.TemperatureLevelKey.COMFORT1;
import static d.b.b.b.c.TemperatureLevelKey.COMFORT2;
import static d.b.b.b.c.TemperatureLevelKey.ECO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.tt.comprovider.path.PathID;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;

import d.b.b.b.c.TemperatureLevelKey;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class TemperatureLevelUtilsTest {

    private final Map<TemperatureLevelKey, FloatValue> levels = new HashMap<>();

    /**
     * Replaces any earlier entry for the key, which is how the tests turn a level read-only. Every
     * level gets the range 10 to 30 and an id under hc1.
     */
    private void put(TemperatureLevelKey key, float value, boolean writable) throws Exception {
        final FloatValueTemplate template = new FloatValueTemplate();
        template.setId("/heatingCircuits/hc1/temperatureLevels/" + key);
        template.setValue(value);
        template.setMinValue(10);
        template.setMaxValue(30);
        template.setWritable(writable ? 1 : 0);
        levels.put(key, new FloatValue(template));
    }

    private static void assertRange(float min, float max, FloatValue level) {
        assertEquals(min, level.getMinValue(), 0);
        assertEquals(max, level.getMaxValue(), 0);
    }

    @Test
    public void levelsAreBoundedByWritableNeighbours() throws Exception {
        put(COMFORT2, 23, true);
        put(ECO, 17, true);
        put(COMFORT1, 20, true);

        // COMFORT1 at 20 lies between ECO at 17 and COMFORT2 at 23, so its range is 17 + 1 = 18 to
        // 23 - 1 = 22. ECO has no lower neighbour: it keeps min 10 and gets max 20 - 1 = 19.
        // COMFORT2 gets min 21 and keeps max 30.
        assertRange(18, 22, getTemperatureLevelWithRange(COMFORT1, levels));
        assertRange(10, 19, getTemperatureLevelWithRange(ECO, levels));
        assertRange(21, 30, getTemperatureLevelWithRange(COMFORT2, levels));

        // With both neighbours read-only, COMFORT1 keeps its own 10 to 30.
        put(ECO, 17, false);
        put(COMFORT2, 23, false);
        assertRange(10, 30, getTemperatureLevelWithRange(COMFORT1, levels));
    }

    @Test
    public void homeLimitsOnlyWritableHeatingLevelsOnEms1() throws Exception {
        put(ECO, 17, true);
        put(COMFORT1, 20, true);
        put(COMFORT2, 23, false);
        final HeatingCircuit heating = new HeatingCircuit(new PathID("/heatingCircuits/hc1"));

        assertRange(10, 19, getTemperatureLevelWithRangeForHome(ECO, levels, heating, BusType.BUS_TYPE_EMS1));
        // assertSame: for a hot-water circuit, on EMS2, or for the read-only COMFORT2, the stored
        // FloatValue itself comes back with no range applied.
        assertSame(levels.get(ECO), getTemperatureLevelWithRangeForHome(ECO, levels,
                new DHWCircuit(new PathID("/dhwCircuits/dhw1")), BusType.BUS_TYPE_EMS1));
        assertSame(levels.get(ECO), getTemperatureLevelWithRangeForHome(ECO, levels, heating, BusType.BUS_TYPE_EMS2));
        assertSame(levels.get(COMFORT2), getTemperatureLevelWithRangeForHome(COMFORT2, levels, heating, BusType.BUS_TYPE_EMS1));
    }
}
