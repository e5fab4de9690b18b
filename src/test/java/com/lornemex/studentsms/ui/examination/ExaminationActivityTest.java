/*
 * Checks the examination screen's two lists, unit tests and terminal exams, by their names. It
 * also checks that tapping a terminal exam starts a view intent whose address is on the test
 * server and names the result PDF.
 */
package com.lornemex.studentsms.ui.examination;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExaminationActivityTest extends SchoolTestCase {

    @Test
    public void unitTestsAndTerminalsAreListedByNameAndATapOpensTheResultPdf() {
        ExaminationActivity exams = openCard(R.id.examinationCardView, ExaminationActivity.class);
        RecyclerView unitTests = exams.findViewById(R.id.unit_test_recycler_view);
        RecyclerView terminals = exams.findViewById(R.id.terminal_recycler_view);
        // Names come back in adapter order, so the order of the expected list matters.
        assertEquals(Arrays.asList("First unit test 2081", "Second unit test 2081"), rows(unitTests));
        assertEquals(Arrays.asList("First terminal examination 2081"), rows(terminals));

        terminals.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(exams).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        String url = open.getData().toString();
        // Passing url as the message prints the actual address if the check fails. Only the base
        // and the file name are pinned, not the path between them.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("result-3.pdf"));
    }

    /**
     * Waits for at least one item rather than an exact count. It lays the list out at a fixed size
     * so rows get view holders, then collects each row's exam_name text in position order.
     */
    private static List<String> rows(RecyclerView list) {
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.exam_name));
        }
        return texts;
    }
}
