/*
 * Tests the quiz reached from the drawer. Subjects and units are picked in two spinners, and the
 * first unit's questions are listed with lettered answer checkboxes. Only one answer per question
 * stays ticked. Submit posts the answers, shows the server's right and wrong counts, and leaves a
 * record on the server. The second test points the API base at a local HttpServer whose reply
 * changes for each case, to check which replies count as errors.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

public class QuestionActivityTest extends SchoolTestCase {

    /** Opens the quiz from the drawer and waits for the first unit's questions, laid out. */
    private static QuestionActivity quiz() {
        MainActivity main = dashboard();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_question, 0);
        QuestionActivity quiz = next(main, QuestionActivity.class);
        ListView list = quiz.findViewById(R.id.listview_qa);
        waitUntil("the questions", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // A fixed-size layout inflates the rows, so getChildAt can reach each question's
        // checkboxes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return quiz;
    }

    /**
     * getChildAt indexes visible rows; these match question positions because all three fit after
     * the layout done in quiz.
     */
    private static void tick(ListView list, int row, int box) {
        ((CheckBox) list.getChildAt(row).findViewById(box)).performClick();
    }

    @Test
    public void subjectUnitQuestionsAreAnsweredAndScoredByTheServer() {
        QuestionActivity quiz = quiz();
        Spinner subjects = quiz.findViewById(R.id.spinner1);
        Spinner units = quiz.findViewById(R.id.spinner2);
        assertEquals(2, subjects.getCount());
        assertEquals("Mathematics", subjects.getSelectedItem());
        assertEquals("Fractions", units.getSelectedItem());
        ListView list = quiz.findViewById(R.id.listview_qa);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Question No : 1", text(list.getChildAt(0), R.id.txtSn));
        assertEquals("What is 1/2 + 1/4?", text(list.getChildAt(0), R.id.questionTv));
        assertEquals("3/4", text(list.getChildAt(0), R.id.ansB));

        tick(list, 0, R.id.ansA);
        tick(list, 0, R.id.ansB);   // one answer per question: B replaces A
        assertEquals(false, ((CheckBox) list.getChildAt(0).findViewById(R.id.ansA)).isChecked());
        tick(list, 1, R.id.ansA);   // wrong
        tick(list, 2, R.id.ansA);   // right
        quiz.findViewById(R.id.buttonSubmit).performClick();

        waitUntil("the result", () -> "Answers Posted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        Dialog result = ShadowDialog.getLatestDialog();
        // The dialog shows the server's counts: 2 right and 1 wrong for these three ticks.
        assertEquals("Right Answer :2\n\nWrong Answer :1",
                ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        // The stored record has the student id, the right count and, for the first answer, the
        // chosen text with its subject and unit ids.
        synchronized (server.data()) {
            JsonObject stored = server.data().getAsJsonArray("quiz_answers").get(0).getAsJsonObject();
            assertEquals("101", stored.get("student_id").getAsString());
            assertEquals(2, stored.get("right_count").getAsInt());
            JsonObject first = stored.getAsJsonArray("answers").get(0).getAsJsonObject();
            assertEquals("3/4", first.get("answer").getAsString());
            assertEquals("21", first.get("subject_id").getAsString());
            assertEquals("1", first.get("unit_id").getAsString());
        }
    }

    /** What the quiz does with the server's answer to Submit: only a "success" reply with counts is a result. */
    @Test
    public void submitRepliesWithoutSuccessOrCountsOrJsonAreErrors() throws Exception {
        QuestionActivity quiz = quiz();
        // A one-element array lets the handler lambda read the reply that the loop sets.
        final String[] reply = new String[1];
        // Port 0 lets the system pick a free port, which is then read back for the API base.
        HttpServer canned = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        canned.createContext("/api/question/answer", exchange -> {
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            // In HttpServer a length of 0 means chunked output, so an empty reply would send -1,
            // meaning no body.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        canned.start();
        // This property replaces the API base, so every later Submit in this test goes to this
        // server.
        System.setProperty("studentsms.api", "http://127.0.0.1:" + canned.getAddress().getPort() + "/api/");
        try {
            // An error key gives "Error while posting."; a success with no counts, or a page that
            // is not JSON, gives "Server Error."
            String[][] cases = {
                    {"{\"error\":\"closed\"}", "Error while posting."},
                    {"{\"success\":\"ok\"}", "Server Error."},
                    {"<html>busy</html>", "Server Error."}};
            for (String[] c : cases) {
                reply[0] = c[0];
                // Resetting toasts first makes the wait see only the toast from this Submit.
                ShadowToast.reset();
                quiz.findViewById(R.id.buttonSubmit).performClick();
                waitUntil(c[1], () -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            canned.stop(0);
        }
    }
}
