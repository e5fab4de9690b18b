/*
 * Tests the news list and detail screens, reusing the column, pull and tapRow helpers from
 * EventActivityTest. One test reads the titles, opens the second row, and checks the detail text
 * and action bar title. One opens the detail from a notification bundle holding a title and body.
 * One starts from an empty news array, adds an item on the server and pulls to refresh.
 */
package com.lornemex.studentsms.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import java.util.Arrays;

import static com.lornemex.studentsms.View.Activity.EventActivityTest.column;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.pull;
import static com.lornemex.studentsms.View.Activity.EventActivityTest.tapRow;
import static org.junit.Assert.assertEquals;

public class NewsActivityTest extends SchoolTestCase {

    @Test
    public void newsListsTheClassesNewsAndARowOpensItsText() {
        NewsActivity news = openCard(R.id.newsCardView, NewsActivity.class);
        RecyclerView list = news.findViewById(R.id.newsRecyclerView);
        // column() gives each row's TitleTV text in order; the hidden empty text confirms the list
        // loaded with items.
        assertEquals(Arrays.asList("New library books", "Science exhibition winners"), column(list, R.id.TitleTV));
        assertEquals(View.GONE, news.findViewById(R.id.no_news_textview).getVisibility());

        // Row 1 is the second news item; tapRow is given that index and the detail screen class it
        // expects to start.
        NewsDetailActivity detail = tapRow(list, 1, NewsDetailActivity.class);
        // The detail title is filled in after loading, so the test waits for it instead of reading
        // it at once.
        waitUntil("the news text", () -> text(detail, R.id.news_title_textview).equals("Science exhibition winners"));
        assertEquals("Our Grade Six team won the district science exhibition with a solar water heater.",
                text(detail, R.id.news_description_textview).trim());
        assertEquals("News Detail", detail.getSupportActionBar().getTitle());
    }

    @Test
    public void newsOpenedFromANotificationShowsItsTitleAndBody() {
        // The notification path carries the content as a Bundle under notificationContent, with
        // title and body keys. The texts are asserted right after launch without waiting.
        Bundle content = new Bundle();
        content.putString("title", "Sports week");
        content.putString("body", "Starts on Monday.");
        NewsDetailActivity detail = launch(NewsDetailActivity.class,
                new Intent(context(), NewsDetailActivity.class).putExtra("notificationContent", content));
        assertEquals("Sports week", text(detail, R.id.news_title_textview));
        assertEquals("Starts on Monday.", text(detail, R.id.news_description_textview));
    }

    @Test
    public void pullToRefreshShowsNewsAddedAfterAnEmptyList() {
        synchronized (server.data()) {
            // Adding under the existing key replaces the news array with an empty one, so the
            // first load finds no items.
            server.data().add("news", new JsonArray());
        }
        NewsActivity news = openCard(R.id.newsCardView, NewsActivity.class);
        View empty = news.findViewById(R.id.no_news_textview);
        waitUntil("the empty text", () -> empty.getVisibility() == View.VISIBLE);

        JsonObject item = new JsonObject();
        item.addProperty("news_id", "9");
        item.addProperty("news_title", "Sports week");
        item.addProperty("date", "2025-04-01");
        // The description is stored as an HTML paragraph; only the title is checked after the
        // refresh.
        item.addProperty("news_description", "<p>Starts on Monday.</p>");
        synchronized (server.data()) {
            server.data().getAsJsonArray("news").add(item);
        }
        // After the pull, the new item must be listed, the empty text hidden and the refresh
        // spinner stopped.
        pull(news.findViewById(R.id.swipe_refresh));
        RecyclerView list = news.findViewById(R.id.newsRecyclerView);
        assertEquals(Arrays.asList("Sports week"), column(list, R.id.TitleTV));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(false, ((SwipeRefreshLayout) news.findViewById(R.id.swipe_refresh)).isRefreshing());
    }
}
