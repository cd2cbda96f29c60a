/*
 * Filters a switch program's points down to one weekday and orders them by time.
 */
package schedule.switchprogram.day.helper;

import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.WeekDayUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Picks the switch points of one day out of a switch program.
 */
public class SwitchPointsOfDay {

    /**
     * Returns the switch points of the given day, earliest first.
     */
    public static List<SwitchPoint> forDay(SwitchProgram switchProgram, WeekDayUtils.WeekDay day) {
        // A new list is built and returned, so the program's own list is never reordered.
        List<SwitchPoint> result = new ArrayList<>();
        for (SwitchPoint sp : switchProgram.getSwitchPoints()) {
            // Comparison is by ==, so the points must hold the very same day object as the one
            // passed in. A program with no points on that day gives an empty list.
            if (sp.getDayOfWeek() == day) {
                result.add(sp);
            }
        }
        // List.sort is stable, so points with equal times keep the order they have in the program.
        result.sort(Comparator.comparingInt(SwitchPoint::getTime));
        return result;
    }
}
