/*
 * Tests the recent-threads screen of the complaints module and holds rows(), which the other
 * complaint tests reuse. The test checks the newest thread's name, last message and time. It then
 * removes messages on the server and broadcasts a message intent so the screen reloads, expecting
 * the empty-list text. Finally it checks that the add button starts the teacher picker.
 */
package com.lornemex.studentsms.ui.complaintsModule;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintsReportActivityTest extends SchoolTestCase {

    /** Waits for a list's rows and lays them out. */
    static RecyclerView rows(RecyclerView list, int count) {
        // The adapter may be attached late, so null is checked first. The count must match
        // exactly, which lets rows(list, 0) wait for a list to empty. Measuring and laying out at
        // a fixed 1080 by 1920 pixels creates the view holders, since nothing draws the window in
        // a test.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void recentThreadsShowNameLastMessageAndTimeThenEmptyTextAndAddOpensTeachers() {
        ComplaintsReportActivity threads = openCard(R.id.complaintsCardView, ComplaintsReportActivity.class);
        RecyclerView list = rows(threads.findViewById(R.id.teacher_student_messages_RecyclerView), 2);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Anita Karki", text(newest, R.id.name));
        assertEquals("Please read chapter 6 before Sunday.", text(newest, R.id.last_message));
        assertEquals("10:15 AM", text(newest, R.id.date));
        assertEquals("Ramesh Sharma", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.name));
        assertEquals(View.GONE, threads.findViewById(R.id.no_recent_message_text_view).getVisibility());

        synchronized (server.data()) {
            // Indices are removed from highest to lowest so each earlier index still points at the
            // intended element; removing 0 first would shift 1 and 2 down.
            server.data().getAsJsonArray("messages").remove(2);
            server.data().getAsJsonArray("messages").remove(1);
            server.data().getAsJsonArray("messages").remove(0);
        }
        // The broadcast with action message is what makes the screen fetch its threads again;
        // rows(list, 0) then waits for the emptied list.
        context().sendBroadcast(new Intent("message"));
        rows(list, 0);
        assertEquals(View.VISIBLE, threads.findViewById(R.id.no_recent_message_text_view).getVisibility());

        // getNextStartedActivity only returns the recorded intent, so the picker screen itself is
        // not created here.
        threads.findViewById(R.id.add_complaints_fab).performClick();
        assertEquals(SelectTeacherActivity.class.getName(),
                shadowOf(threads).getNextStartedActivity().getComponent().getClassName());
    }
}
