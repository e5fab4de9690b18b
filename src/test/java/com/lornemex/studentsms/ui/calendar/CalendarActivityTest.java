/*
 * Checks the month calendar: event dots on every day an event spans, and the title, summary and
 * date range shown when a day is tapped. It also checks the no-event text for empty or refused
 * lists, and that a left swipe moves the header to the next month. Events are written into
 * server.data() relative to the first of the current month, so the expected days hold whichever
 * month the test runs in. tap() converts a day offset into grid coordinates so the touch events
 * land on the right cell.
 */
package com.lornemex.studentsms.ui.calendar;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.drawer;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.swipeLeft;
import static org.junit.Assert.assertEquals;

public class CalendarActivityTest extends SchoolTestCase {

    /**
     * Every day used here is an offset from this date, so day 9 is the 10th of the current month.
     */
    private final LocalDate first = LocalDate.now().withDayOfMonth(1);

    @Test
    public void eventDaysHaveDotsATappedDayShowsItsEventAndASwipeTurnsTheMonth() {
        synchronized (server.data()) {
            JsonArray events = new JsonArray();
            // Science week spans days 9 to 11 and Art fair sits on day 11, so day 10 has one event
            // and day 11 has two; Picnic has no summary.
            events.add(event("Science week", "Projects in the hall", 9, 11));
            events.add(event("Picnic", null, 19, 19));
            events.add(event("Art fair", "Paintings", 11, 11));
            server.data().add("calendar_events", events);
        }
        CalendarActivity calendar = drawer(R.id.nav_calendar, CalendarActivity.class);
        CompactCalendarView view = calendar.findViewById(R.id.calendar_view);
        waitUntil("the event dots", () -> !view.getEvents(date(9)).isEmpty());
        assertEquals(1, view.getEvents(date(10)).size());
        assertEquals(2, view.getEvents(date(11)).size());
        assertEquals(0, view.getEvents(date(12)).size());

        tap(view, 10);
        // Each line is prefixed with ": ", and the date line joins the start and end as ISO dates
        // with " to ".
        assertEquals(": Science week", text(calendar, R.id.view_calendar_event_title_text_view));
        assertEquals(": Projects in the hall", text(calendar, R.id.view_calendar_event_summary_text_view));
        assertEquals(": " + first.plusDays(9) + " to " + first.plusDays(11), text(calendar, R.id.view_calendar_event_date_text_view));
        tap(view, 11);
        // With two events on one day, each field lists one line per event, joined by a newline.
        assertEquals(": Science week\n: Art fair", text(calendar, R.id.view_calendar_event_title_text_view));
        assertEquals(": Projects in the hall\n: Paintings", text(calendar, R.id.view_calendar_event_summary_text_view));
        tap(view, 19);
        assertEquals(": Picnic", text(calendar, R.id.view_calendar_event_title_text_view));
        // A missing summary is shown as N/A.
        assertEquals(": N/A", text(calendar, R.id.view_calendar_event_summary_text_view));
        // Day 14 has no event, so the no-event text replaces the details layout.
        tap(view, 14);
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.view_calendar_event_no_event_text_view).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.view_calendar_event_linear_layout).getVisibility());

        DateTimeFormatter month = DateTimeFormatter.ofPattern("MMMM-yyyy");
        // The header shows the full month name, a hyphen and the year, and a left swipe advances
        // it by one month.
        assertEquals(first.format(month), text(calendar, R.id.activity_calendar_date_text_view));
        swipeLeft(view);
        assertEquals(first.plusMonths(1).format(month), text(calendar, R.id.activity_calendar_date_text_view));
    }

    @Test
    public void aRefusedEventListShowsNoEvent() {
        // With the token refused, the calendar must still end up showing the no-event text.
        expireToken();
        CalendarActivity calendar = launch(CalendarActivity.class, new Intent(context(), CalendarActivity.class));
        waitUntil("the no-event text",
                () -> calendar.findViewById(R.id.view_calendar_event_no_event_text_view).getVisibility() == View.VISIBLE);
    }

    private JsonObject event(String title, String summary, int fromDay, int toDay) {
        JsonObject event = new JsonObject();
        event.addProperty("title", title);
        event.addProperty("summary", summary);
        // LocalDate.toString gives the ISO yyyy-MM-dd form used for start_date and end_date.
        event.addProperty("start_date", first.plusDays(fromDay).toString());
        event.addProperty("end_date", first.plusDays(toDay).toString());
        return event;
    }

    private Date date(int day) {
        return Date.from(first.plusDays(day).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Taps the cell of the day (days counted from 0) in the Sunday-first month grid under the day names. */
    private void tap(CompactCalendarView view, int day) {
        // Laying out at 1050x700 gives 150-pixel columns (1050 / 7), and the coordinates below
        // assume 100-pixel rows.
        view.measure(makeMeasureSpec(1050, EXACTLY), makeMeasureSpec(700, EXACTLY));
        view.layout(0, 0, 1050, 700);
        // getValue runs from Monday=1 to Sunday=7, so % 7 turns it into a Sunday-first column with
        // Sunday=0, and adding the day gives the cell index; if the 1st is a Wednesday (3), day 10
        // is cell 13, which is column 6 of row 1.
        int cell = day + first.getDayOfWeek().getValue() % 7;
        // 75 is half a column, which puts the tap at the cell's centre; column 6 gives x = 75 +
        // 900 = 975.
        float x = 75 + cell % 7 * 150;
        // The + 1 skips the row of day names; row 1 gives y = 50 + 200 = 250.
        float y = 50 + (cell / 7 + 1) * 100;
        // A DOWN followed 20 ms later by an UP at the same point reads as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}
