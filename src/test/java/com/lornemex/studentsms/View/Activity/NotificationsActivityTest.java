/*
 * Tests the notifications screen opened from the dashboard toolbar. The server's three entries are
 * listed, each with title, message and a date split into day-month and year. Taps open the screen
 * named by an entry; the third opens a notice detail that uses the entry's message as its body. An
 * empty list shows the empty view, and both a pull with no stored user and a refused load stop
 * their progress indicators.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsActivityTest extends SchoolTestCase {

    private static NotificationsActivity openFromToolbar() {
        MainActivity main = dashboard();
        // clickMenuItem runs the toolbar's menu handler as a tap would.
        shadowOf(main).clickMenuItem(R.id.notifications_menu_item);
        return next(main, NotificationsActivity.class);
    }

    @Test
    public void theStudentsNotificationsAreListedAndATapOpensTheScreenItsActionNames() {
        NotificationsActivity screen = openFromToolbar();
        RecyclerView list = screen.findViewById(R.id.notifications_RecyclerView);
        // The adapter stays null until the response arrives, so the test waits for rows.
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.no_new_notification_LinearLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        // Measuring and laying out at 1080 by 1920 binds view holders for the visible rows, which
        // findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New lecture note", text(first, R.id.tvTitle));
        assertEquals("Science: Photosynthesis", text(first, R.id.tvMessage));
        // The entry's date is split into a day-month label and a separate year.
        assertEquals("05 Mar", text(first, R.id.tvDate));
        assertEquals("2025", text(first, R.id.tvYear));

        // Rows 0 and 1 are checked through their started intents; row 2 opens a notice detail,
        // which is read as a launched activity.
        Class<?>[] opens = {LectureActivity.class, AttendanceReportActivity.class};
        for (int i = 0; i < 2; i++) {
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cardView).performClick();
            assertEquals(opens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cardView).performClick();
        NoticeDetailActivity notice = next(screen, NoticeDetailActivity.class);
        // The entry's title becomes the notice title, and its message becomes the description.
        assertEquals("New notice", text(notice, R.id.notice_title_textview));
        assertEquals("Final term fee deadline", text(notice, R.id.notice_description_textview));
    }

    @Test
    public void noNotificationsShowTheEmptyView() {
        synchronized (server.data()) {
            server.data().add("notifications", new JsonArray());
        }
        NotificationsActivity screen = openFromToolbar();
        View empty = screen.findViewById(R.id.no_new_notification_LinearLayout);
        waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        // An empty reply leaves the list with no adapter.
        assertNull(((RecyclerView) screen.findViewById(R.id.notifications_RecyclerView)).getAdapter());
    }

    /** Without a stored user a pull asks nothing; a refused load is reported. Both end their spinners. */
    @Test
    public void aPullWithoutAUserAndARefusedLoadStopTheirSpinners() {
        // Launched without signIn, there is no stored user, so a pull sends no request and must
        // stop refreshing at once.
        NotificationsActivity screen = launch(NotificationsActivity.class, new Intent(context(), NotificationsActivity.class));
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
        pull(refresh);
        assertFalse(refresh.isRefreshing());

        expireToken();
        NotificationsActivity refused = launch(NotificationsActivity.class, new Intent(context(), NotificationsActivity.class));
        waitUntil("the error", () -> "Error loading data, Please try again".equals(ShadowToast.getTextOfLatestToast()));
        // After the error, the progress bar is hidden again.
        assertEquals(View.GONE, refused.findViewById(R.id.progress_bar).getVisibility());
    }
}
