// Stand-in for the gateway library's week days; not the real library.
package com.bosch.tt.icomdata.block;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * The days of a switch program's week, Monday first; the gateway names them "Mo" to "Su".
 */
public class WeekDayUtils {

    public enum WeekDay {
        @SerializedName("Mo") MONDAY("Mo", "Monday"),
        @SerializedName("Tu") TUESDAY("Tu", "Tuesday"),
        @SerializedName("We") WEDNESDAY("We", "Wednesday"),
        @SerializedName("Th") THURSDAY("Th", "Thursday"),
        @SerializedName("Fr") FRIDAY("Fr", "Friday"),
        @SerializedName("Sa") SATURDAY("Sa", "Saturday"),
        @SerializedName("Su") SUNDAY("Su", "Sunday");

        private final String shortName;
        private final String name;

        WeekDay(String shortName, String name) {
            this.shortName = shortName;
            this.name = name;
        }

        @Override
        public String toString() {
            return shortName;
        }
    }

    public static List<WeekDay> weekDays() {
        return Arrays.asList(WeekDay.values());
    }

    public static String toName(WeekDay day) {
        return day.name;
    }
}
