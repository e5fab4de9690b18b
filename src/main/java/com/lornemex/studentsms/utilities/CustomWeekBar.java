package com.lornemex.studentsms.utilities;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;

/**
 * Day-name header of the event calendar, Sunday first.
 */
public class CustomWeekBar extends WeekBar {

    public CustomWeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        String[] days = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
        for (String day : days) {
            TextView textView = new TextView(context);
            textView.setText(day);
            textView.setGravity(Gravity.CENTER);
            addView(textView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
