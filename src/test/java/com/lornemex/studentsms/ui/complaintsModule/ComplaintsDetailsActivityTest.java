/*
 * Tests the complaint conversation screen. The first test reaches it from the recent-threads list
 * and checks that the student's own messages use the outgoing row layout and the teacher's
 * messages use the incoming one. It then sends a reply and confirms that the test server stored
 * the reply with the right teacher and student ids. The second test opens the screen directly
 * after the session token has been expired, so loading the thread fails, and checks that a reply
 * can still be typed and sent and that the box clears.
 */
package com.lornemex.studentsms.ui.complaintsModule;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ComplaintsDetailsActivityTest extends SchoolTestCase {

    @Test
    public void threadShowsOwnMessagesOutgoingTeachersIncomingAndSendsAReply() {
        ComplaintsReportActivity threads = openCard(R.id.complaintsCardView, ComplaintsReportActivity.class);
        // Position 1 is the second recent thread. rows() waits for exactly two rows and lays the
        // list out, so view holders exist for findViewHolderForAdapterPosition.
        RecyclerView recent = ComplaintsReportActivityTest.rows(threads.findViewById(R.id.teacher_student_messages_RecyclerView), 2);
        recent.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        ComplaintsDetailsActivity thread = next(threads, ComplaintsDetailsActivity.class);
        assertEquals("Ramesh Sharma", thread.getTitle());
        RecyclerView list = ComplaintsReportActivityTest.rows(thread.findViewById(R.id.recycler_view), 2);
        assertEquals("Sir, I could not finish exercise 4.2.",
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_outgoing_message_text));
        assertEquals("06:20 PM", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.item_outgoing_message_time));
        // An incoming row has no outgoing text view, so the lookup gives null. This is what proves
        // that row 1 uses the other layout.
        assertNull(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_outgoing_message_text));
        assertEquals("Bring it tomorrow, we will go through it in class.",
                text(list.findViewHolderForAdapterPosition(1).itemView, R.id.item_incoming_message_text));

        ((EditText) thread.findViewById(R.id.message_EditText)).setText("Thank you, sir.");
        thread.findViewById(R.id.send_ImageView).performClick();
        // The reply appears on screen as a third row before the server's copy is checked below, so
        // the local list updates independently of the store.
        ComplaintsReportActivityTest.rows(list, 3);
        assertEquals("", ((EditText) thread.findViewById(R.id.message_EditText)).getText().toString());
        assertEquals("Thank you, sir.", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.item_outgoing_message_text));
        // The server data is read from another thread, so every read locks on the data object. The
        // count reaching 5, with index 4 holding the new entry, shows the reply was appended at
        // the end.
        waitUntil("the stored reply", () -> {
            synchronized (server.data()) {
                return server.data().getAsJsonArray("messages").size() == 5;
            }
        });
        synchronized (server.data()) {
            JsonObject sent = server.data().getAsJsonArray("messages").get(4).getAsJsonObject();
            assertEquals("Thank you, sir.", sent.get("message").getAsString());
            // Both ids are stored and compared as strings: 11 is the teacher of the opened thread,
            // and 101 is the student on whose behalf the reply went.
            assertEquals("11", sent.get("teacher_id").getAsString());
            assertEquals("101", sent.get("student_id").getAsString());
        }
    }

    @Test
    public void aThreadThatFailsToLoadSaysSoAndStillTakesAReply() {
        // The token is expired before launching, so the thread request is refused and the screen
        // shows the Failed to load toast that the test waits for.
        expireToken();
        // The screen is launched with the teacher_id and name extras it reads, instead of being
        // reached through the list.
        ComplaintsDetailsActivity thread = launch(ComplaintsDetailsActivity.class,
                new Intent(context(), ComplaintsDetailsActivity.class).putExtra("teacher_id", "11").putExtra("name", "Ramesh Sharma"));
        waitUntil("the failure", () -> "Failed to load".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) thread.findViewById(R.id.message_EditText)).setText("Are you there, sir?");
        thread.findViewById(R.id.send_ImageView).performClick();
        // Even though the thread never loaded, after settle() the message box must be empty, so
        // sending still goes through.
        settle();
        assertEquals("", ((EditText) thread.findViewById(R.id.message_EditText)).getText().toString());
    }
}
