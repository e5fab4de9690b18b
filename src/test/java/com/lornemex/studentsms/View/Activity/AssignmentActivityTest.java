/*
 * Checks the assignments screen against the test server's data. One test opens it from its
 * dashboard card and compares each row's name, subject, dates and marks, column by column and in
 * order. The other test empties the server's assignment list before opening the screen from the
 * drawer, then expects the empty text and a list with no adapter.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import java.util.Arrays;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.drawer;
import static org.junit.Assert.assertEquals;

public class AssignmentActivityTest extends SchoolTestCase {

    @Test
    public void assignmentsListWithSubjectDatesAndMarks() {
        AssignmentActivity assignments = openCard(R.id.assignmentsCardView, AssignmentActivity.class);
        RecyclerView list = assignments.findViewById(R.id.recycleViewHomework);
        // The comparison is order-sensitive: "My village" must come first in the list.
        assertEquals(Arrays.asList("My village", "Fraction worksheet"), column(list, R.id.assignment_name_textview));
        assertEquals(Arrays.asList("English", "Mathematics"), column(list, R.id.subject_name_textview));
        assertEquals(Arrays.asList("Submission Date: 2025-03-06", "Submission Date: 2025-03-04"),
                column(list, R.id.submission_date_textview));
        assertEquals(Arrays.asList("Due Date: 2025-03-13", "Due Date: 2025-03-11"), column(list, R.id.due_date_textview));
        assertEquals(Arrays.asList("Full Marks: 10", "Full Marks: 20"), column(list, R.id.full_mark_textview));
        assertEquals(Arrays.asList("Pass Marks: 4", "Pass Marks: 8"), column(list, R.id.pass_mark_textview));
        // When rows are present, the empty text must stay hidden.
        assertEquals(View.GONE, assignments.findViewById(R.id.no_assignments_textview).getVisibility());
    }

    @Test
    public void noAssignmentsShowsTheEmptyText() {
        // The server's data is edited only while holding the lock on it, as every test in these
        // files does.
        synchronized (server.data()) {
            server.data().add("assignments", new JsonArray());
        }
        AssignmentActivity assignments = drawer(R.id.nav_homework, AssignmentActivity.class);
        waitUntil("the empty text",
                () -> assignments.findViewById(R.id.no_assignments_textview).getVisibility() == View.VISIBLE);
        // With no assignments the screen never sets an adapter, so only the empty text is visible.
        assertEquals(null, ((RecyclerView) assignments.findViewById(R.id.recycleViewHomework)).getAdapter());
    }
}
