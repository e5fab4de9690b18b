/*
 * A small stand-in for the CalendarView library's WeekBar (com.haibin.calendarview), written from
 * its caller utilities.CustomWeekBar: the row above the month that names the days of the week.
 * The CalendarView builds it from the class given to setWeekBar and shows it above the month;
 * the subclass fills it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }
}
