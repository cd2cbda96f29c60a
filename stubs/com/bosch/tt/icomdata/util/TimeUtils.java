// Stand-in for the gateway library's time helpers; not the real library.
package com.bosch.tt.icomdata.util;

import com.bosch.tt.icomdata.block.StringValue;

import java.util.Calendar;
import java.util.Locale;

/**
 * Dates and times as the gateway writes them: dates "yyyy-MM-dd", a holiday as
 * "yyyy-MM-dd/yyyy-MM-dd", its date-time "yyyy-MM-ddTHH:mm:ss", times of day in minutes.
 */
public class TimeUtils {

    /**
     * @return the holiday's dates as shown: "start - end"
     */
    public static String startEndDateString(String startDate, String endDate) {
        return startDate + " - " + endDate;
    }

    public static String getStartDateFromStringValue(StringValue startAndEndDate) {
        return startAndEndDate.getValue().split("/")[0];
    }

    public static String getEndDateFromStringValue(StringValue startAndEndDate) {
        return startAndEndDate.getValue().split("/")[1];
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @param startAndEndDate "yyyy-MM-dd/yyyy-MM-dd"
     * @param today the gateway's date-time, "yyyy-MM-dd..."
     * @return whether today's date lies within the holiday, both days included
     */
    public static boolean isTodayBetweenHolidayDate(String startAndEndDate, String today) {
        String[] dates = startAndEndDate.split("/");
        if (dates.length != 2 || today == null || today.length() < 10) {
            return false;
        }
        String day = today.substring(0, 10);
        return dates[0].compareTo(day) <= 0 && day.compareTo(dates[1]) <= 0;
    }

    /**
     * @param time minutes of the day, e.g. 390
     * @return "06:30"
     */
    public static String timeToStringDate(int time) {
        return String.format(Locale.US, "%02d:%02d", time / 60, time % 60);
    }
}
