// Stand-in for the gateway library's switch point; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.util.TimeUtils;

/**
 * From a day and time of the week on, a circuit follows the setpoint: a level name (e.g. "comfort")
 * or a temperature. {"dayOfWeek":"Mo","time":360,"setpoint":"comfort"}, time in minutes of the day.
 */
public class SwitchPoint {

    private WeekDayUtils.WeekDay dayOfWeek;
    private int time;
    private String setpoint;

    public WeekDayUtils.WeekDay getDayOfWeek() {
        return dayOfWeek;
    }

    public int getTime() {
        return time;
    }

    public String getSetpoint() {
        return setpoint;
    }

    public void setSetpoint(String setpoint) {
        this.setpoint = setpoint;
    }

    @Override
    public String toString() {
        return dayOfWeek + " " + TimeUtils.timeToStringDate(time) + " " + setpoint;
    }
}
