package com.lornemex.studentsms.custom;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splits a server time "yyyy-MM-dd HH:mm:ss" into the day and month ("05 Mar") and the year
 * ("2025") that a notification row shows. A missing or unreadable time gives empty text.
 */
public class DateParser {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getDate(String dateTime) {
        return format(dateTime, "dd MMM");
    }

    public static String getYear(String dateTime) {
        return format(dateTime, "yyyy");
    }

    private static String format(String dateTime, String pattern) {
        if (dateTime == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.ENGLISH).parse(dateTime);
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
