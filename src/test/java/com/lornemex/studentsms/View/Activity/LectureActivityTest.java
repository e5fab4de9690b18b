/*
 * Checks the lecture-notes screens against the test server's seeded data. The list shows each
 * note's title and subject, and tapping a row opens a detail screen. On that screen the PDF link
 * starts an outside viewer intent and the image link opens the in-app image screen. A note with no
 * files hides its attachment card, a server list emptied and then pulled shows the empty text, and
 * an expired session gives an error toast. The row, column, drawer, pull and image helpers come
 * from EventActivityTest.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.drawer;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.pull;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.tapRow;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.waitForImage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LectureActivityTest extends SchoolTestCase {

    @Test
    public void aLectureNoteOpensWithItsImageAndPdf() {
        // The rows follow the server's order, so index 1 below is the science note.
        LectureActivity lectures = openCard(R.id.lectureCardView, LectureActivity.class);
        RecyclerView list = lectures.findViewById(R.id.recycleViewHomework);
        assertEquals(Arrays.asList("Fractions", "Photosynthesis"), column(list, R.id.TitleTV));
        assertEquals(Arrays.asList("Mathematics", "Science"), column(list, R.id.subjectTV));

        // The detail loads its note in the background, so the title is polled until it arrives
        // rather than read at once.
        LectureDetailActivity note = tapRow(list, 1, LectureDetailActivity.class);
        waitUntil("the note", () -> text(note, R.id.lectureNote_title_textview).equals("Photosynthesis"));
        assertEquals("Green plants make food from carbon dioxide and water using sunlight.",
                text(note, R.id.lectureNote_description_textview).trim());
        assertEquals("photosynthesis-notes.pdf", text(note, R.id.attached_pdf_TextView));
        assertEquals("leaf-diagram.png", text(note, R.id.attached_image_TextView));

        note.findViewById(R.id.view_lecture_file_tv).performClick();
        // The PDF goes to another app as an ACTION_VIEW intent whose URL is the server base, then
        // files/, then the attachment name.
        Intent pdf = shadowOf(note).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(server.baseUrl() + "files/photosynthesis-notes.pdf", pdf.getDataString());

        note.findViewById(R.id.view_lecture_image_tv).performClick();
        // The image link opens the app's own ImageActivity, and its action bar is titled with the
        // note's title.
        ImageActivity image = next(note, ImageActivity.class);
        assertEquals("Photosynthesis", image.getSupportActionBar().getTitle());
        waitForImage(image.findViewById(R.id.imageView));
    }

    @Test
    public void aNoteWithoutAttachmentsHidesThemAndAnEmptyRefreshShowsTheEmptyText() {
        // Entering through the drawer item reaches the same list as the dashboard card in the
        // first test.
        LectureActivity lectures = drawer(R.id.nav_lecture, LectureActivity.class);
        LectureDetailActivity note = tapRow(lectures.findViewById(R.id.recycleViewHomework), 0, LectureDetailActivity.class);
        waitUntil("the note", () -> text(note, R.id.lectureNote_title_textview).equals("Fractions"));
        // Row 0 has no files, so the whole attachment card is GONE.
        assertEquals(View.GONE, note.findViewById(R.id.attached_files_cardview).getVisibility());

        // The server data is changed under its lock because the server reads it from another
        // thread.
        synchronized (server.data()) {
            server.data().add("lectures", new JsonArray());
        }
        // The list that is already open must pick up the now-empty lectures through
        // pull-to-refresh, not through a new launch.
        pull(lectures.findViewById(R.id.pullToRefresh));
        waitUntil("the empty text", () -> lectures.findViewById(R.id.no_lectures_textview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedLoadIsReported() {
        expireToken();
        launch(LectureActivity.class, new Intent(context(), LectureActivity.class));
        waitUntil("the error", () -> "Error loading data, Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
