/*
 * Drives the timetable screen under Robolectric. It checks the seven weekday tab titles, the
 * subjects, periods and teachers on each day's page, and the empty-day card for a day with no
 * periods. It also checks the error toast and card shown when the reply is refused. page() selects
 * a tab on the ViewPager and polls the fragment manager until that tab's fragment has loaded, so
 * every per-day assertion runs against a settled page. A separate test feeds RoutineAdapter
 * directly to pin how period numbers become words.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.adapter.RoutineAdapter;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static org.junit.Assert.assertEquals;

public class RoutineActivityTest extends SchoolTestCase {

    @Test
    public void sevenWeekdayTabsShowTheirPeriodsOrTheEmptyDayCard() {
        RoutineActivity routine = openCard(R.id.routineCardView, RoutineActivity.class);
        TabLayout tabs = routine.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), titles);

        // Index 0 is Sunday, matching the tab order above, and each entry is that day's subjects
        // joined by single spaces in list order; the empty string marks Saturday, the one day
        // expected to show the card instead of the list.
        String[] subjects = {"Mathematics English", "Science", "English", "Mathematics Science English",
                "Mathematics", "Science", ""};
        for (int day = 0; day < 7; day++) {
            View page = page(routine, day);
            RecyclerView periods = page.findViewById(R.id.recycler_view);
            if (subjects[day].isEmpty()) {
                assertEquals(View.VISIBLE, page.findViewById(R.id.card_view_day).getVisibility());
                assertEquals(View.GONE, periods.getVisibility());
                continue;
            }
            // Joining the txtSubject column with spaces lets one string compare a whole day; for
            // Wednesday (index 3) that is three rows, Mathematics, Science and English.
            assertEquals(subjects[day], String.join(" ", column(periods, R.id.txtSubject)));
            assertEquals(View.VISIBLE, periods.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.card_view_day).getVisibility());
        }
        // Wednesday is reused because it is the only day with three periods, so it checks the
        // ordinal period names and the teachers row by row.
        RecyclerView wednesday = page(routine, 3).findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("First", "Second", "Third"), column(wednesday, R.id.txtPeriod));
        assertEquals(Arrays.asList("Ramesh Sharma", "Dipak Thapa", "Anita Karki"), column(wednesday, R.id.txtTeacher));
    }

    /**
     * A reply that is not a list of periods (here the server refusing the token) shows the toast and the card,
     * also when it comes after the user has left the screen.
     */
    @Test
    public void routineResultChecks() {
        // With the token refused, the first page must fall back to the card with both the list and
        // linearLayout hidden, and show the "Server Error." toast.
        expireToken();
        RoutineActivity routine = launch(RoutineActivity.class, new Intent(context(), RoutineActivity.class));
        View sunday = page(routine, 0);
        assertEquals(View.VISIBLE, sunday.findViewById(R.id.card_view_day).getVisibility());
        assertEquals(View.GONE, sunday.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, sunday.findViewById(R.id.linearLayout).getVisibility());
        assertEquals("Server Error.", ShadowToast.getTextOfLatestToast());

        // The count is taken after settle() so toasts left from the first launch are not counted
        // again.
        settle();
        int toasts = ShadowToast.shownToastCount();
        // While this thread holds the lock on server.data(), any code synchronizing on that same
        // object waits, so the second activity is set up, paged to Wednesday and Saturday, and
        // destroyed before such code can go on.
        synchronized (server.data()) {
            ActivityController<RoutineActivity> left = Robolectric.buildActivity(RoutineActivity.class,
                    new Intent(context(), RoutineActivity.class)).setup();
            ViewPager pager = left.get().findViewById(R.id.view_pager);
            pager.setCurrentItem(3, false);
            pager.setCurrentItem(6, false);
            left.pause().stop().destroy();
        }
        // Seven further toasts show that each day's failed reply is still handled after the
        // activity that asked for it is gone.
        waitUntil("the seven days' replies", () -> ShadowToast.shownToastCount() == toasts + 7);
    }

    @Test
    public void periodsOneToEightReadAsWordsAndOthersAsNA() throws Exception {
        JSONArray rows = new JSONArray();
        // Periods 1 to 8 are expected to map to First to Eighth; 9 and 0 fall outside that range
        // and should both read N/A.
        for (String p : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"}) {
            rows.put(new org.json.JSONObject().put("period", p));
        }
        // The adapter is attached to a bare RecyclerView with a LinearLayoutManager, so column()
        // can read the bound rows without any activity.
        RoutineAdapter adapter = new RoutineAdapter(Utility.getMapperList(rows), context(), null);
        RecyclerView list = new RecyclerView(context());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context()));
        list.setAdapter(adapter);
        assertEquals(Arrays.asList("First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth",
                "N/A", "N/A"), column(list, R.id.txtPeriod));
    }

    /** Shows the day's tab and waits for its periods or its empty-day card. */
    private static View page(RoutineActivity routine, int day) {
        ((ViewPager) routine.findViewById(R.id.view_pager)).setCurrentItem(day, false);
        // The tag follows the android:switcher:<pager id>:<position> form that
        // FragmentPagerAdapter gives its pages, so position 3 finds Wednesday's fragment.
        String tag = "android:switcher:" + R.id.view_pager + ":" + day;
        // A one-element array lets the lambda hand the found view back, since captured locals must
        // be effectively final.
        View[] page = new View[1];
        waitUntil("tab " + day, () -> {
            Fragment f = routine.getSupportFragmentManager().findFragmentByTag(tag);
            page[0] = f == null ? null : f.getView();
            // A page counts as ready once its card is visible or its list has an adapter; a page
            // that has a view but neither of these is still waiting.
            return page[0] != null && (page[0].findViewById(R.id.card_view_day).getVisibility() == View.VISIBLE
                    || ((RecyclerView) page[0].findViewById(R.id.recycler_view)).getAdapter() != null);
        });
        return page[0];
    }
}
