// Stand-in for the gateway library's switch program; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A circuit's week program: its switch points in week order (day, then time).
 */
public class SwitchProgram {

    private final List<SwitchPoint> switchPoints;

    /**
     * An answer without "switchPoints" gives a program whose switch points are null.
     */
    public SwitchProgram(SwitchProgramTemplate template) {
        switchPoints = template.switchPoints == null ? null : new ArrayList<>(template.switchPoints);
        if (switchPoints != null) {
            switchPoints.sort(Comparator.comparing(SwitchPoint::getDayOfWeek)
                    .thenComparingInt(SwitchPoint::getTime));
        }
    }

    public List<SwitchPoint> getSwitchPoints() {
        return switchPoints;
    }
}
