package com.bosch.de.tt.heathub.util;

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
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TemperatureLevelUtilsTest {

    private final Map<TemperatureLevelKey, FloatValue> levels = new HashMap<>();

    private void put(TemperatureLevelKey key, float value, boolean writable) throws Exception {
        final FloatValueTemplate template = new FloatValueTemplate();
        template.setId("/heatingCircuits/hc1/temperatureLevels/" + key);
        template.setValue(value);
        template.setMinValue(10);
        template.setMaxValue(30);
        template.setWritable(writable ? 1 : 0);
        levels.put(key, new FloatValue(template));
    }

    private void assertRange(float min, float max, FloatValue level) {
        assertEquals(min, level.getMinValue(), 0);
        assertEquals(max, level.getMaxValue(), 0);
    }

    @Test
    public void levelsAreBoundedByWritableNeighbours() throws Exception {
        put(TemperatureLevelKey.COMFORT2, 23, true);
        put(TemperatureLevelKey.ECO, 17, true);
        put(TemperatureLevelKey.COMFORT1, 20, true);

        final FloatValue middle = TemperatureLevelUtils.getTemperatureLevelWithRange(TemperatureLevelKey.COMFORT1, levels);
        assertRange(18, 22, middle);
        assertEquals(20, middle.getValue(), 0);
        assertRange(10, 30, levels.get(TemperatureLevelKey.COMFORT1));
        assertRange(10, 19, TemperatureLevelUtils.getTemperatureLevelWithRange(TemperatureLevelKey.ECO, levels));
        assertRange(21, 30, TemperatureLevelUtils.getTemperatureLevelWithRange(TemperatureLevelKey.COMFORT2, levels));

        put(TemperatureLevelKey.ECO, 17, false);
        put(TemperatureLevelKey.COMFORT2, 23, false);
        assertRange(10, 30, TemperatureLevelUtils.getTemperatureLevelWithRange(TemperatureLevelKey.COMFORT1, levels));
    }

    @Test
    public void homeLimitsOnlyWritableHeatingLevelsOnEms1() throws Exception {
        put(TemperatureLevelKey.ECO, 17, true);
        put(TemperatureLevelKey.COMFORT1, 20, true);
        put(TemperatureLevelKey.COMFORT2, 23, false);
        final HeatingCircuit heating = new HeatingCircuit(new PathID("/heatingCircuits/hc1"));

        assertRange(10, 19, TemperatureLevelUtils.getTemperatureLevelWithRangeForHome(
                TemperatureLevelKey.ECO, levels, heating, BusType.BUS_TYPE_EMS1));
        assertSame(levels.get(TemperatureLevelKey.ECO), TemperatureLevelUtils.getTemperatureLevelWithRangeForHome(
                TemperatureLevelKey.ECO, levels, new DHWCircuit(new PathID("/dhwCircuits/dhw1")), BusType.BUS_TYPE_EMS1));
        assertSame(levels.get(TemperatureLevelKey.ECO), TemperatureLevelUtils.getTemperatureLevelWithRangeForHome(
                TemperatureLevelKey.ECO, levels, heating, BusType.BUS_TYPE_EMS2));
        assertSame(levels.get(TemperatureLevelKey.COMFORT2), TemperatureLevelUtils.getTemperatureLevelWithRangeForHome(
                TemperatureLevelKey.COMFORT2, levels, heating, BusType.BUS_TYPE_EMS1));
    }
}
