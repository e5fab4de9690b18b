/*
 * Tests the event list and detail screens, and holds static helpers that the other screen tests
 * import. row forces a 1080x1920 measure and layout so that view holders exist, and column reads
 * one text from every row through it. tapRow and started take the next activity recorded on the
 * application and launch it. waitForImage moves the clock while polling, swipeLeft dispatches a
 * synthetic touch stroke, and pull calls a refresh layout's listener through reflection.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class EventActivityTest extends SchoolTestCase {

    @Test
    public void eventsListNewestFirstAndARowOpensItsDetail() {
        EventActivity events = openCard(R.id.eventCardView, EventActivity.class);
        RecyclerView list = events.findViewById(R.id.recyclerview);
        // The list is newest first, with dates descending from 13 March to 21 February.
        assertEquals(Arrays.asList("Holi celebration", "Parents' meeting", "Annual sports day"), column(list, R.id.TitleTV));
        assertEquals(Arrays.asList("2025-03-13", "2025-03-08", "2025-02-21"), column(list, R.id.dateTV));

        EventDetailActivity detail = tapRow(list, 1, EventDetailActivity.class);
        waitUntil("the event", () -> text(detail, R.id.event_title_textview).equals("Parents' meeting"));
        assertEquals("2025-03-08", text(detail, R.id.date_TextView));
        assertEquals("Class teachers meet parents to discuss the terminal results.",
                text(detail, R.id.event_description_textview).trim());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.published_on_TextView).getVisibility());
    }

    @Test
    public void anEventLinkThatFindsNoEventShowsTheEmptyText() {
        signIn("aarav", "aarav@123");
        String token = context().getSharedPreferences("preferences", 0).getString("UserID", "");
        // Uses an id of 99, for which the detail request finds no event.
        EventDetailActivity detail = launch(EventDetailActivity.class, new Intent(context(), EventDetailActivity.class)
                .putExtra("url", server.baseUrl() + "events/detail?id=99&token=" + token));
        waitUntil("the empty text", () -> detail.findViewById(R.id.empty_textview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.title_description_cardview).getVisibility());
        // The loader must be dismissed even when nothing is found.
        assertFalse(detail.loader.isShowing());
    }

    @Test
    public void noEventsShowsTheEmptyText() {
        synchronized (server.data()) {
            server.data().add("events", new JsonArray());
        }
        EventActivity events = drawer(R.id.nav_event, EventActivity.class);
        waitUntil("the empty text", () -> events.findViewById(R.id.no_events_textview).getVisibility() == View.VISIBLE);
        assertEquals(null, ((RecyclerView) events.findViewById(R.id.recyclerview)).getAdapter());
    }

    /** Opens a screen through the dashboard's drawer. */
    public static <T extends Activity> T drawer(int item, Class<T> screen) {
        // Opens the dashboard first; next then picks up the screen that the drawer item starts
        // from it.
        MainActivity main = dashboard();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(main, screen);
    }

    /** The texts of one view in every row of the list, once the rows have arrived. */
    public static List<String> column(RecyclerView list, int id) {
        // Waits for at least one row, so an empty list cannot be read with column.
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Trims each text, because some layouts pad their texts, as the trimmed description at
            // the top also shows.
            texts.add(text(row(list, i), id).trim());
        }
        return texts;
    }

    public static View row(RecyclerView list, int position) {
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // An explicit measure and layout binds the rows that fit. findViewHolderForAdapterPosition
        // returns null for a position with no attached holder, and reading itemView would then
        // throw.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row and launches the screen it starts (the adapters start it through the application). */
    public static <T extends Activity> T tapRow(RecyclerView list, int position, Class<T> screen) {
        row(list, position).performClick();
        return started(screen);
    }

    public static <T extends Activity> T started(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one started
        // screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        // Compares class names so that a wrong screen fails before it is launched.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /** Waits for an image loader to fill the view; their batching delays need the clock to move. */
    public static void waitForImage(ImageView view) {
        waitUntil("the image", () -> {
            // Each poll advances the clock by 100 ms.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return view.getDrawable() != null;
        });
    }

    /** A quick sideways finger stroke from right to left across the view. */
    public static void swipeLeft(View view) {
        // The stroke runs along the view's vertical middle. For a 700-pixel-wide view it passes x
        // = 630, 420, 210, 70 at times 0, 16, 32 and 48 ms.
        float y = view.getHeight() / 2f;
        float[] xs = {view.getWidth() * 0.9f, view.getWidth() * 0.6f, view.getWidth() * 0.3f, view.getWidth() * 0.1f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 16L, actions[i], xs[i], y, 0));
        }
    }

    /** What the refresh layout does at the end of a pull-down: it calls its refresh listener. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            // mListener is private to SwipeRefreshLayout and is read by reflection; a lookup
            // failure becomes an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Sets refreshing first, as a real pull would, so tests can check that the screen
            // turns it off.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
