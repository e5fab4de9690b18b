/*
 * Checks the notices list and detail. Rows appear newest first with their dates, and a tapped row
 * opens a detail that loads the notice itself. A detail can also be built from a notification
 * bundle, whose text is shown with no waiting. An empty server list shows the empty text and
 * leaves the list without an adapter.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import java.util.Arrays;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.drawer;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.tapRow;
import static org.junit.Assert.assertEquals;

public class NoticeActivityTest extends SchoolTestCase {

    @Test
    public void noticesListAndARowOpensItsDetail() {
        NoticeActivity notices = openCard(R.id.noticeCardView, NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("Grade Five swimming classes", "Holiday for Holi", "Final term fee deadline"),
                column(list, R.id.TitleTV));
        // Dates run newest to oldest, in the same order as the titles.
        assertEquals(Arrays.asList("2025-03-12", "2025-03-11", "2025-03-01"), column(list, R.id.dateTV));

        // Row 2 is the oldest notice; the detail then loads it asynchronously.
        NoticeDetailActivity detail = tapRow(list, 2, NoticeDetailActivity.class);
        waitUntil("the notice", () -> text(detail, R.id.notice_title_textview).equals("Final term fee deadline"));
        assertEquals("2025-03-01", text(detail, R.id.date_TextView));
        assertEquals("Please clear all dues by 15 March to receive the admit card.",
                text(detail, R.id.notice_description_textview).trim());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.published_on_TextView).getVisibility());
    }

    @Test
    public void aNoticeOpenedFromANotificationShowsItsTitleAndBody() {
        Bundle content = new Bundle();
        content.putString("title", "School closed");
        content.putString("body", "Heavy rain tomorrow.");
        // The title and body in the notificationContent bundle are shown at once, so no waiting is
        // needed.
        NoticeDetailActivity detail = launch(NoticeDetailActivity.class,
                new Intent(context(), NoticeDetailActivity.class).putExtra("notificationContent", content));
        assertEquals("School closed", text(detail, R.id.notice_title_textview));
        assertEquals("Heavy rain tomorrow.", text(detail, R.id.notice_description_textview));
    }

    @Test
    public void noNoticesShowsTheEmptyText() {
        synchronized (server.data()) {
            server.data().add("notices", new JsonArray());
        }
        NoticeActivity notices = drawer(R.id.nav_notice, NoticeActivity.class);
        waitUntil("the empty text", () -> notices.findViewById(R.id.no_notice_textview).getVisibility() == View.VISIBLE);
        // With no notices, no adapter is set, rather than an empty one.
        assertEquals(null, ((RecyclerView) notices.findViewById(R.id.recyclerview)).getAdapter());
    }
}
