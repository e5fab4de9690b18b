/*
 * A small stand-in for the CalendarView library's Calendar (com.haibin.calendarview), written from
 * its callers: EventCalendarActivity builds marked days with it (year, month, day, scheme colour
 * and text, extra Scheme entries, toString() as the map key) and the utilities.Custom* views read
 * the days the CalendarView hands them (getDay/getMonth/getYear, isCurrentDay, isCurrentMonth,
 * getScheme, getSchemeColor). Months run from 1 to 12.
 */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {

    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private boolean currentDay;
    private int schemeColor;
    private String scheme;
    private List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** True when the day belongs to the month the CalendarView shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /** True when the day is today. */
    public boolean isCurrentDay() {
        return currentDay;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        schemes.add(new Scheme(schemeColor, scheme));
    }

    /** The day as yyyyMMdd, the key of the map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }

    /** A day of the shown grid. */
    static Calendar of(int year, int month, int day, boolean currentMonth, boolean currentDay) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        calendar.currentMonth = currentMonth;
        calendar.currentDay = currentDay;
        return calendar;
    }

    /** Takes the markers of the given day of the scheme map, if there is one. */
    void markWith(Calendar marked) {
        if (marked != null) {
            schemeColor = marked.schemeColor;
            scheme = marked.scheme;
            schemes = marked.schemes;
        }
    }

    /**
     * One more marker of a day, with its own colour and text.
     */
    public static class Scheme {
        private int schemeColor;
        private String scheme;

        public Scheme() {
        }

        Scheme(int schemeColor, String scheme) {
            this.schemeColor = schemeColor;
            this.scheme = scheme;
        }
    }
}
