/*
 * Tests the teacher picker. It lists three teachers with name, email and phone, and tapping a row
 * passes that teacher's id to the conversation screen, which then shows its empty-thread text. A
 * second test pads one teacher's name with spaces and checks that the row's image view still
 * receives a drawable.
 */
package com.lornemex.studentsms.ui.complaintsModule;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class SelectTeacherActivityTest extends SchoolTestCase {

    @Test
    public void theClassTeachersAreListedAndATapOpensTheThread() {
        ComplaintsReportActivity threads = openCard(R.id.complaintsCardView, ComplaintsReportActivity.class);
        threads.findViewById(R.id.add_complaints_fab).performClick();
        SelectTeacherActivity select = next(threads, SelectTeacherActivity.class);
        assertEquals("Select Teacher", select.getTitle());
        RecyclerView list = ComplaintsReportActivityTest.rows(select.findViewById(R.id.recycler_view), 3);
        // Position 2 is the third teacher, whose id is 13, as the extra checked below confirms.
        View dipak = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Dipak Thapa", text(dipak, R.id.teacher_name));
        assertEquals("dipak.thapa@gvs.example", text(dipak, R.id.teacher_email));
        assertEquals("9851000013", text(dipak, R.id.teacher_phone));

        dipak.performClick();
        // peekNextStartedActivity leaves the intent queued, so next() can still take it and create
        // the conversation screen.
        assertEquals("13", shadowOf(select).peekNextStartedActivity().getStringExtra("teacher_id"));
        ComplaintsDetailsActivity thread = next(select, ComplaintsDetailsActivity.class);
        assertEquals("Dipak Thapa", thread.getTitle());
        // This teacher has no messages yet, so once loading finishes the screen must show its
        // no-message text.
        waitUntil("the empty thread", () -> thread.findViewById(R.id.no_message_text_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTeacherWithoutPhotoWhoseNameHasExtraSpacesGetsAnInitialsBadge() {
        synchronized (server.data()) {
            // The name gets a leading space, a doubled inner space and a trailing space; the row
            // must still get a badge built from it.
            server.data().getAsJsonArray("teachers").get(2).getAsJsonObject().addProperty("name", " Dipak  Thapa ");
        }
        // The server data is changed before signing in and launching the picker directly, so the
        // list is fetched with the padded name.
        signIn("aarav", "aarav@123");
        SelectTeacherActivity select = launch(SelectTeacherActivity.class, new Intent(context(), SelectTeacherActivity.class));
        RecyclerView list = ComplaintsReportActivityTest.rows(select.findViewById(R.id.recycler_view), 3);
        // Only that a drawable was set is checked, not which letters it shows.
        assertNotNull(((ImageView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_view)).getDrawable());
    }
}
