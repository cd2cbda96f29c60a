// Stand-in for the gateway library's switch program segments; not the real library.
package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import java.util.List;

/**
 * Splits a switch program into segments: runs of switch points in a row (around the week) that
 * keep the same setpoint.
 */
public class SwitchProgramSegment {

    private final List<SwitchPoint> switchPoints;

    public SwitchProgramSegment(SwitchProgram switchProgram) {
        switchPoints = switchProgram.getSwitchPoints();
    }

    /**
     * @return the segment in force on the day at the time (minutes of the day)
     */
    public Segment segmentForTimePoint(WeekDayUtils.WeekDay day, int time) {
        int size = switchPoints.size();
        // The point in force is the last one at or before the time; before the week's first point
        // the last point of the week still holds.
        int index = size - 1;
        for (int i = 0; i < size; i++) {
            SwitchPoint point = switchPoints.get(i);
            int order = point.getDayOfWeek().compareTo(day);
            if (order < 0 || (order == 0 && point.getTime() <= time)) {
                index = i;
            }
        }
        String setpoint = switchPoints.get(index).getSetpoint();
        for (int steps = 1; steps < size; steps++) {
            int previous = (index - 1 + size) % size;
            if (!setpoint.equals(switchPoints.get(previous).getSetpoint())) {
                break;
            }
            index = previous;
        }
        return new Segment(switchPoints.get(index));
    }

    public static class Segment {

        private final SwitchPoint firstSwitchPoint;

        Segment(SwitchPoint firstSwitchPoint) {
            this.firstSwitchPoint = firstSwitchPoint;
        }

        public SwitchPoint getFirstSwitchPoint() {
            return firstSwitchPoint;
        }
    }
}
