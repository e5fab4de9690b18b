/*
 * Lists the signed-in user's events from an events endpoint built from ApiClient's base URL and
 * the stored "UserID" token. onCreate shows a loading dialog and runs one request, and each
 * swipe-to-refresh runs another with the same URL array. getSyncRequest supplies a new SyncRequest
 * for every run. Its callback parses the first element of the String array result and switches
 * between the empty text and a RecyclerView filled by EventAdapter. It then ends the refresh
 * indicator.
 */
package com.lornemex.studentsms.View.Activity;

import com.lornemex.studentsms.model.ApiClient;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.EventAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class EventActivity extends BaseActivity {

    AlertDialog loader;
    SwipeRefreshLayout swipeRefreshLayout;
    EventAdapter mAdapter;
    TextView noEventsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        setTitle("Events");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        noEventsTextView = findViewById(R.id.no_events_textview);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        SharedPreferences preferences = getSharedPreferences("preferences", MODE_PRIVATE);
        String studentID = preferences.getString("UserID", "");

        // Built once, so every refresh queries with the token captured at creation.
        final String[] uri = {ApiClient.getBaseUrl() + "events/_list?token=" + studentID};

        // Shown only for the initial load; refreshes rely on the swipe indicator instead.
        loader = Utility.showLoading(this);

        getSyncRequest().execute(uri);
        // Each refresh gets its own request object from getSyncRequest rather than reusing the
        // first.
        swipeRefreshLayout.setOnRefreshListener(() -> getSyncRequest().execute(uri));


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }


    /**
     * Returns a new request per call. The callback closes over this activity's views, adapter
     * field and loader, so every result lands on this screen.
     */
    SyncRequest getSyncRequest() {
        return new SyncRequest(this, result -> {
            try {
                loader.hide();
                JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) result)[0]);
                Log.d(EventActivity.class.getSimpleName(), String.valueOf(jsonArray.length()));
                // The empty view shows for an empty load and is hidden again by a later non-empty
                // one.
                if (jsonArray.length() < 1) {
                    noEventsTextView.setVisibility(View.VISIBLE);
                } else {
                    noEventsTextView.setVisibility(View.GONE);
                    RecyclerView mRecyclerView = findViewById(R.id.recyclerview);
                    // A fixed size and a cache of 20 off-screen item views trade memory for
                    // smoother scrolling.
                    mRecyclerView.setHasFixedSize(true);
                    mRecyclerView.setItemViewCacheSize(20);
                    // A new adapter replaces the previous one on each non-empty load; both the
                    // application context and the activity are passed in.
                    mAdapter = new EventAdapter(Utility.getMapperList(jsonArray), getApplicationContext(), this);

                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setAdapter(mAdapter);
                }


            } catch (Exception e) {
                Log.e(EventActivity.class.getSimpleName(), e.toString());
            }
            // Outside the try, so the refresh indicator stops on success and failure alike.
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause, so the dialog does not outlive the visible screen.
        loader.dismiss();
    }
}
