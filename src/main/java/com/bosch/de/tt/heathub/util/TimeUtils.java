/*
 * Reads the gateway's date-time text and writes it in other patterns, builds a one-day request
 * interval and takes the hour of day from a Date. All parsing and formatting uses Locale.US, so
 * the digits stay the same on any device language.
 */
package com.bosch.de.tt.heathub.util;

import android.util.Log;

import com.bosch.de.tt.heathub.HeatHubData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates built from the gateway's date-time (yyyy-MM-dd'T'HH:mm:ss) for requests and charts.
 */
public class TimeUtils {

    private static final String TAG = "TimeUtils";

    /**
     * The gateway date-time rewritten in the given format, e.g. "yyyy-MM" gives "2026-12"; an
     * empty string when it cannot be parsed.
     */
    public static String getDateTimeByFormatter(String format, String gatewayDateTime) {
        // New SimpleDateFormat objects are made on each call, so no formatter instance is shared
        // between threads; parse ignores any text after the end of the pattern.
        try {
            Date date = new SimpleDateFormat(HeatHubData.GATEWAY_DATE_TIME_FORMAT, Locale.US).parse(gatewayDateTime);
            return new SimpleDateFormat(format, Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            Log.e(TAG, "Unreadable gateway date-time " + gatewayDateTime);
            return "";
        }
    }

    /**
     * The whole day of date (yyyy-MM-dd) as a request interval, URL-encoded like the tariff
     * service's other intervals.
     */
    public static String getAveragePriceTodayDate(String date) {
        // %2B is the URL-encoded plus sign, so both ends carry the offset +0100 whatever the
        // device's time zone is; the date text is not checked.
        return date + "T00:00:00%2B0100/" + date + "T23:59:59%2B0100";
    }

    /**
     * Returns an hour from 0 to 23 in the device's default time zone, read through a Calendar set
     * to the given instant; TBSOUtils uses it as a list index.
     */
    public static int timeToHourOfDay(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
