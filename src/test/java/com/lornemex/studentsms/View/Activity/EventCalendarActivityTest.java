/*
 * Opens the event calendar and checks that the header shows the current month and year. It lays
 * out the inner month view at 700x600 and draws it onto a Canvas that turns each drawn circle's
 * centre into a day number, then compares the marked days. Finally it swipes to the next month and
 * taps today to come back.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.utilities.CustomRangeMonthView;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.swipeLeft;
import static org.junit.Assert.assertEquals;

public class EventCalendarActivityTest extends SchoolTestCase {

    @Test
    public void theMonthShowsItsMarkersAndTodayScrollsBack() {
        EventCalendarActivity calendar = launch(EventCalendarActivity.class, new Intent(context(), EventCalendarActivity.class));
        LocalDate today = LocalDate.now();
        assertEquals(today.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()), text(calendar, R.id.month_tv));
        assertEquals(String.valueOf(today.getYear()), text(calendar, R.id.year_tv));

        View month = find(calendar.findViewById(R.id.calendarView));
        month.measure(makeMeasureSpec(700, EXACTLY), makeMeasureSpec(600, EXACTLY));
        month.layout(0, 0, 700, 600);
        List<Integer> marked = new ArrayList<>();
        // DayOfWeek runs from Monday = 1 to Sunday = 7, so % 7 gives a Sunday-first column. A
        // month starting on Wednesday has offset 3.
        int offset = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7;
        // Counts the rows the month needs, rounding up. With offset 3 and 31 days, (3 + 31 + 6) /
        // 7 = 5.
        int weeks = (offset + today.lengthOfMonth() + 6) / 7;
        month.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Columns are 700 / 7 = 100 pixels wide and rows 600 / weeks high. With 5 weeks
                // (120-pixel rows) and offset 3, a circle at (350, 180) is row 1, column 3, which
                // gives day 7 + 3 - 3 + 1 = 8.
                marked.add((int) (cy / (600 / weeks)) * 7 + (int) (cx / 100) - offset + 1);
            }
        });
        // The days are compared in the order the circles are drawn.
        assertEquals(Arrays.asList(3, 6, 9, 13, 14, 15, 18, 25, 27), marked);

        swipeLeft(month);
        LocalDate next = today.plusMonths(1);
        assertEquals(next.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()), text(calendar, R.id.month_tv));
        assertEquals(String.valueOf(next.getYear()), text(calendar, R.id.year_tv));
        calendar.findViewById(R.id.today_tv).performClick();
        assertEquals(today.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()), text(calendar, R.id.month_tv));
        assertEquals(String.valueOf(today.getYear()), text(calendar, R.id.year_tv));
    }

    /**
     * Searches depth-first and returns the first CustomRangeMonthView found, or null if there is
     * none.
     */
    private static View find(View view) {
        if (view instanceof CustomRangeMonthView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
