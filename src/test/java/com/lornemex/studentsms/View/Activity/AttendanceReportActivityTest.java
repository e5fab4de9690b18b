/*
 * Drives the attendance report. The test waits for the month spinner to fill, selects a month,
 * presses Filter and waits for the toast that ends each outcome, then reads the day rows and the
 * totals. The second test adds an April month and twenty present February days. It then checks the
 * date colours of recycled rows, a month that returns an error, an expired token, and a launch
 * whose month list fails to load. Both tests rely on filter counting toasts before the click, so
 * that a repeated message still counts as a new reply.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class AttendanceReportActivityTest extends SchoolTestCase {

    @Test
    public void filterShowsTheMonthsDaysMarksAndTotals() {
        AttendanceReportActivity report = openCard(R.id.attendanceCardView, AttendanceReportActivity.class);
        Spinner months = monthsOf(report);
        // Spinner entries follow the server's month order: February is at index 0 and March at
        // index 1.
        assertEquals("February 2025", months.getAdapter().getItem(0));
        assertEquals("March 2025", months.getAdapter().getItem(1));

        // Index 1 selects March 2025.
        filter(report, 1);
        assertEquals("Data Successfully Loaded.", ShadowToast.getTextOfLatestToast());
        RecyclerView days = report.findViewById(R.id.recycleViewAttend);
        assertEquals(Arrays.asList("2025-03-02", "2025-03-03", "2025-03-04", "2025-03-05"), column(days, R.id.txtDate));
        assertEquals(Arrays.asList("Sunday", "Monday", "Tuesday", "Wednesday"), column(days, R.id.txtDay));
        assertEquals(Arrays.asList("Present", "Present", "Absent", "Present"), column(days, R.id.txtAttend));
        assertEquals(Arrays.asList("No", "Yes", "No", "No"), column(days, R.id.txtLate));
        // The totals match the four rows: three "Present" and one "Absent".
        assertEquals("Present Days: 3", text(report, R.id.txtPresent));
        assertEquals("Absent Days: 1", text(report, R.id.txtAbsent));
        assertEquals(View.VISIBLE, report.findViewById(R.id.relativeTotalAttend).getVisibility());
    }

    /** A month without days and a failed request each hide the totals and days left from before. */
    @Test
    public void reportResultChecks() {
        synchronized (server.data()) {
            // The added month becomes spinner index 2, which the later filter(report, 2) expects
            // to fail with the error toast.
            server.data().getAsJsonArray("months").add(JsonParser.parseString(
                    "{\"id\":\"4\",\"name\":\"April 2025\",\"month\":\"2025-04\"}"));
            for (int day = 1; day <= 20; day++) {
                // For day 5 the format gives id "6005" and date "2025-02-05"; %02d pads the day to
                // two digits.
                server.data().getAsJsonArray("attendance").add(JsonParser.parseString(String.format("{\"student_attendance_id\":"
                        + "\"%d\",\"student_id\":\"101\",\"date\":\"2025-02-%02d\",\"is_absent\":\"0\",\"late_in\":\"0\"}", 6000 + day, day)));
            }
        }
        AttendanceReportActivity report = openCard(R.id.attendanceCardView, AttendanceReportActivity.class);
        // Waits for the months to arrive before the views are read and filtered.
        monthsOf(report);
        View totals = report.findViewById(R.id.relativeTotalAttend);
        View days = report.findViewById(R.id.recycleViewAttend);
        filter(report, 0);
        assertEquals(View.VISIBLE, totals.getVisibility());
        // Scrolling to the absent last day and back binds present days into rows that showed it.
        RecyclerView rows = (RecyclerView) days;
        // A 400-pixel-high list holds only a few rows, so scrolling down and back forces views to
        // be recycled and rebound.
        rows.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(400, EXACTLY));
        rows.layout(0, 0, 1080, 400);
        // Scrolls in 20-pixel steps until the bottom, where the last day shows.
        while (rows.canScrollVertically(1)) {
            rows.scrollBy(0, 20);
        }
        while (rows.canScrollVertically(-1)) {
            rows.scrollBy(0, -20);
            // After each step back, every attached row's date colour must match its status:
            // chocolate for "Absent", black otherwise. A row that once showed an absent day must
            // not keep the chocolate colour.
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                int colour = context().getColor(text(row, R.id.txtAttend).equals("Absent") ? R.color.chocolate : R.color.black);
                assertEquals(colour, ((TextView) row.findViewById(R.id.txtDate)).getCurrentTextColor());
            }
        }

        filter(report, 2);
        assertEquals("Error while fetching data.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, totals.getVisibility());
        assertEquals(View.GONE, days.getVisibility());

        // Loading February again makes the totals and days visible, so the refusal that follows
        // must hide them.
        filter(report, 0);
        expireToken();
        filter(report, 0);
        assertEquals("Attendance UnAvailable.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, totals.getVisibility());
        assertEquals(View.GONE, days.getVisibility());

        // A month list that fails to load is reported, and Filter then has no month to ask for.
        AttendanceReportActivity failed = launch(AttendanceReportActivity.class, new Intent(context(), AttendanceReportActivity.class));
        waitUntil("the error", () -> "Error while fetching data.".equals(ShadowToast.getTextOfLatestToast()));
        // The loader must be dismissed after the month list fails.
        assertFalse(failed.loader.isShowing());
        // If the toast count is unchanged after Filter and settle, the screen asked for no month
        // without a chosen one.
        int toasts = ShadowToast.shownToastCount();
        failed.findViewById(R.id.btnFilter).performClick();
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private static Spinner monthsOf(AttendanceReportActivity report) {
        Spinner months = report.findViewById(R.id.spinnerMonth);
        // The spinner has an adapter only once the month list has loaded.
        waitUntil("the months", () -> months.getAdapter() != null);
        return months;
    }

    private static void filter(AttendanceReportActivity report, int month) {
        ((Spinner) report.findViewById(R.id.spinnerMonth)).setSelection(month);
        // Each report outcome shows a toast, so the helper waits for the count to rise rather than
        // for a text that may already be showing.
        int toasts = ShadowToast.shownToastCount();
        report.findViewById(R.id.btnFilter).performClick();
        waitUntil("the report", () -> ShadowToast.shownToastCount() > toasts);
    }
}
