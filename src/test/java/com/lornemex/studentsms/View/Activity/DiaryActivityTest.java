/*
 * Checks the diary screen. On open it lists today's entries under a title of today's date. Picking
 * a date from the report menu's date picker reloads the list for that day. A day with no entries
 * shows the empty view and a toast, and an entry whose homework is null shows the no-homework
 * text. Other tests cover an expired token and a stopped server, which must each toast and end the
 * refresh. A last test checks that the detail screen loads the entry named by its "url" extra.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.model.ApiClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.pull;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiaryActivityTest extends SchoolTestCase {

    @Test
    public void diaryShowsTodaysPeriodsThenAPickedDateThenAnEmptyDay() {
        String today = LocalDate.now().toString();
        synchronized (server.data()) {
            // Adds an entry dated today with one homework item, so the opening load has exactly
            // one row.
            server.data().getAsJsonArray("diary").add(JsonParser.parseString("{\"diary_id\":\"9\",\"date\":\"" + today
                    + "\",\"class_id\":\"5\",\"section_id\":\"1\",\"period\":\"2\",\"subject_name\":\"Nepali\","
                    + "\"teacher_name\":\"Gita Rai\",\"homework\":[{\"chapter\":\"1\",\"lesson\":\"3\",\"page\":\"9\","
                    + "\"homework\":\"Write a poem\"}]}"));
            // Sets homework to JSON null on the third stored entry. The 6 March check at the end
            // expects its single row to show the no-homework text.
            server.data().getAsJsonArray("diary").get(2).getAsJsonObject().add("homework", JsonNull.INSTANCE);
        }
        DiaryActivity diary = openCard(R.id.diaryCardView, DiaryActivity.class);
        RecyclerView list = diary.findViewById(R.id.recyclerview);
        assertEquals(today, diary.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Nepali"), column(list, R.id.subject_name_textview));
        assertEquals(Arrays.asList("Gita Rai"), column(list, R.id.teacher_name_textview));
        assertEquals(Arrays.asList("Write a poem"), column(list, R.id.exercise_number_textview));
        assertEquals(Arrays.asList("9"), column(list, R.id.page_number_textview));

        // Months are zero-based as in DatePicker, so 2 means March and this picks 2025-03-05.
        pick(diary, 2025, 2, 5);
        // The adapter from the previous day stays in place, so the test waits for the new count
        // rather than for an adapter.
        waitUntil("the 5 March diary", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("2025-03-05", text(diary, R.id.txtDate));
        assertEquals("2025-03-05", diary.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Mathematics", "English"), column(list, R.id.subject_name_textview));
        assertEquals(Arrays.asList("Solve exercise 4.2, questions 1 to 10", "Learn the new words by heart"),
                column(list, R.id.exercise_number_textview));

        pick(diary, 2025, 2, 4);
        waitUntil("the empty view", () -> diary.findViewById(R.id.no_diary_TextView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // "Data not Found1" marks an empty day; a refused request shows "Data not Found2" instead.
        assertEquals("Data not Found1", ShadowToast.getTextOfLatestToast());

        pick(diary, 2025, 2, 6);
        waitUntil("the 6 March diary", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Science"), column(list, R.id.subject_name_textview));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.no_homework_TextView).getVisibility());
    }

    @Test
    public void aRefusedOrFailedLoadIsReportedAndStopsTheRefresh() {
        // The token is expired before launch, so the very first load is refused.
        expireToken();
        DiaryActivity diary = launch(DiaryActivity.class, new Intent(context(), DiaryActivity.class));
        waitUntil("the refusal", () -> "Data not Found2".equals(ShadowToast.getTextOfLatestToast()));
        SwipeRefreshLayout refresh = diary.findViewById(R.id.swipe_refresh);
        // The same refusal text repeats, so only a rise in the toast count shows that the pull got
        // a reply.
        int toasts = ShadowToast.shownToastCount();
        pull(refresh);
        waitUntil("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertFalse(refresh.isRefreshing());

        // With the server stopped the request fails outright, which gives a different toast from a
        // refusal.
        server.stop();
        pull(refresh);
        waitUntil("the failure", () -> "Error loading data, Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void diaryDetailShowsTheSubjectAndHomeworkOfItsUrl() {
        dashboard();
        // Reads the token that dashboard sign-in stored under "UserID"; it is empty if none was
        // stored.
        String token = context().getSharedPreferences("preferences", 0).getString("UserID", "");
        Intent intent = new Intent(context(), DiaryDetailActivity.class)
                .putExtra("url", ApiClient.getBaseUrl() + "diary/detail?id=1&token=" + token);
        DiaryDetailActivity detail = launch(DiaryDetailActivity.class, intent);
        waitUntil("the entry", () -> text(detail, R.id.DiaryTitleTv).equals("Mathematics"));
        // Passes the actual text as the assertion message, so a failure shows what was displayed.
        assertTrue(text(detail, R.id.tv), text(detail, R.id.tv).contains("Solve exercise 4.2, questions 1 to 10"));
    }

    private static void pick(DiaryActivity diary, int year, int month, int day) {
        // The date picker is reached through the options menu item with id report.
        shadowOf(diary).clickMenuItem(R.id.report);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
