/*
 * Tests the leave list, a request submitted from an empty list, and the leave-day count.
 * openFromDrawer builds LeaveActivity through an ActivityController, which lets the test pause and
 * stop the list while the form is open and restart and resume it afterwards; the list is then
 * expected to show the new request. pick opens a date field's picker, sets the date, confirms it
 * and idles the main looper so that the form's updates are finished before assertions.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LeaveActivityTest extends SchoolTestCase {

    @Test
    public void leaveListShowsTheStudentsRequestsWithStatus() {
        LeaveActivity leave = openFromDrawer().get();
        RecyclerView list = leave.findViewById(R.id.leave_requests_recycler_view);
        assertEquals(Arrays.asList("Family wedding"), column(list, R.id.leave_title_textview));
        // Start dates are shown as year/month/day with slashes.
        assertEquals(Arrays.asList("2025/02/10"), column(list, R.id.start_date_textview));
        assertEquals(Arrays.asList("approved"), column(list, R.id.status_textview));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, leave.findViewById(R.id.empty_textview).getVisibility());
    }

    @Test
    public void aLeaveRequestedFromAnEmptyListIsStoredAndListedOnReturn() {
        synchronized (server.data()) {
            // Removes the first stored leave, the only one the list test shows, so the student has
            // none.
            server.data().getAsJsonArray("leaves").remove(0);
        }
        ActivityController<LeaveActivity> controller = openFromDrawer();
        LeaveActivity leave = controller.get();
        View empty = leave.findViewById(R.id.empty_textview);
        waitUntil("the empty text", () -> empty.getVisibility() == View.VISIBLE);
        leave.findViewById(R.id.add_leave_request_FAB).performClick();
        // Pauses and stops the list as if the form covered it, so that the later restart and
        // resume go through the same lifecycle.
        controller.pause().stop();
        LeaveRequestActivity form = next(leave, LeaveRequestActivity.class);

        form.findViewById(R.id.submit).performClick();
        // With every field empty, submit only shows this toast; the text is compared exactly as
        // shown.
        assertEquals("All feilds must be filled", ShadowToast.getTextOfLatestToast());

        // Using next year keeps the picked dates in the future.
        int year = LocalDate.now().getYear() + 1;
        ((EditText) form.findViewById(R.id.tv_title)).setText("Dentist");
        ((EditText) form.findViewById(R.id.tv_detail)).setText("Tooth pulled out.");
        // Month 0 is January, so the leave runs from year/01/10 to year/01/12.
        pick(form, R.id.start_date, year, 0, 10);
        pick(form, R.id.end_date, year, 0, 12);
        form.findViewById(R.id.submit).performClick();
        waitUntil("the form to close", form::isFinishing);
        assertEquals("Leave Requested Successfully.", ShadowToast.getTextOfLatestToast());
        synchronized (server.data()) {
            JsonObject saved = null;
            for (JsonElement e : server.data().getAsJsonArray("leaves")) {
                if (e.getAsJsonObject().get("leave_title").getAsString().equals("Dentist")) {
                    saved = e.getAsJsonObject();
                }
            }
            // If no leave is titled "Dentist", saved stays null and this line fails.
            assertEquals("101", saved.get("student_id").getAsString());
            assertEquals(year + "/01/10", saved.get("start_date").getAsString());
            assertEquals(year + "/01/12", saved.get("end_date").getAsString());
            // The day count is the difference between the dates, 12 - 10 = 2, not an inclusive
            // count.
            assertEquals("2", saved.get("days").getAsString());
            assertEquals("pending", saved.get("status").getAsString());
        }

        // Restarting and resuming the list must reload it with the new request.
        controller.restart().resume();
        RecyclerView list = leave.findViewById(R.id.leave_requests_recycler_view);
        assertEquals(Arrays.asList("Dentist"), column(list, R.id.leave_title_textview));
        assertEquals(Arrays.asList("pending"), column(list, R.id.status_textview));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void leaveDaysCountTheWholeDaysFromStartToEnd() {
        LeaveRequestActivity form = launch(LeaveRequestActivity.class, new Intent(context(), LeaveRequestActivity.class));
        int year = LocalDate.now().getYear() + 1;
        pick(form, R.id.start_date, year, 11, 30);
        form.findViewById(R.id.end_date).performClick();
        // The end picker's earliest date must equal the chosen start date.
        long earliestEnd = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate();
        assertEquals(LocalDate.of(year, 12, 30), Instant.ofEpochMilli(earliestEnd).atZone(ZoneId.systemDefault()).toLocalDate());
        pick(form, R.id.end_date, year, 11, 30);
        // An end date equal to the start date counts 0 days.
        assertEquals("0", text(form, R.id.txtDays));
        pick(form, R.id.end_date, year + 1, 0, 2);
        assertEquals((year + 1) + "/01/02", text(form, R.id.end_date));
        // The count crosses the year boundary: 30 December to 2 January is 3 days.
        assertEquals("3", text(form, R.id.txtDays));
    }

    private static ActivityController<LeaveActivity> openFromDrawer() {
        MainActivity main = dashboard();
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_leave, 0);
        // The drawer starts LeaveActivity from the dashboard activity, so the intent is read from
        // its shadow rather than the application's.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LeaveActivity.class.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the activity and returns the controller for later
        // lifecycle steps.
        return Robolectric.buildActivity(LeaveActivity.class, intent).setup();
    }

    private static void pick(LeaveRequestActivity form, int field, int year, int month, int day) {
        form.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted main-thread work so that the date text and day count are updated before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
