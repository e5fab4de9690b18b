/*
 * Fetches the signed-in user's notice list and shows it in a vertical list, with a swipe gesture
 * to fetch it again. The user id saved at login is sent as the token query value. Every fetch goes
 * through a fresh SyncRequest from getSyncRequest. Its callback parses the reply, then either
 * shows the empty-state text or installs a new adapter, and finally ends the refresh animation.
 */
package com.lornemex.studentsms.View.Activity;

import com.lornemex.studentsms.model.ApiClient;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.NoticeAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

/**
 * Displays the list of notices in a RecyclerView, refreshable by swiping.
 */
public class NoticeActivity extends BaseActivity {
    // Notice adapter
    NoticeAdapter mAdapter;

    //Async task
    SyncRequest asyncTask;

    //RecyclerView
    RecyclerView recyclerView;

    //SwipeRefreshLayout
    SwipeRefreshLayout swipeRefreshLayout;

    //Loading
    AlertDialog loader;

    TextView noNoticeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        setTitle("Notice");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        noNoticeTextView=findViewById(R.id.no_notice_textview);
        recyclerView = findViewById(R.id.recyclerview);
        swipeRefreshLayout = findViewById(R.id.swiperefreshlayout);

        SharedPreferences settings = getSharedPreferences(LoginActivity.PREFS_NAME,MODE_PRIVATE);
        // Defaults to an empty string when nothing was saved, so the URL is still built, just with
        // an empty token.
        String userId = settings.getString(LoginActivity.PREF_ID, "");

        // The loader is shown before the first request and hidden in the callback. onPause
        // dismisses it.
        loader = Utility.showLoading(this);

        String[] parameter = {ApiClient.getBaseUrl() + "notice/_list?token=" +userId};
        getSyncRequest().execute(parameter);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Each refresh builds a new request object from getSyncRequest, using the same URL
            // array.
            getSyncRequest().execute(parameter);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unlike the hide in the callback, dismiss removes the dialog window, so it does not stay
        // attached once the screen leaves the foreground.
        loader.dismiss();
    }

    SyncRequest getSyncRequest() {
        SyncRequest asyncTask = new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    loader.hide();
                    // Only the first string of the output array is parsed, as a JSON array.
                    JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0]);
                    // An empty array (length 0) shows the no-notice text and leaves any earlier
                    // adapter in place; notices hide the text again.
                    if(jsonArray.length()<1){
                        noNoticeTextView.setVisibility(View.VISIBLE);
                    }else {
                        noNoticeTextView.setVisibility(View.GONE);
                        recyclerView.setHasFixedSize(true);
                        // Keeps up to 20 off-screen rows before recycling them.
                        recyclerView.setItemViewCacheSize(20);
                        // Each non-empty reply builds a fresh adapter from the mapped list,
                        // replacing the previous one rather than updating it.
                        mAdapter = new NoticeAdapter(Utility.getMapperList(jsonArray), getApplicationContext(), NoticeActivity.this);

                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                }
                // Runs after the try whether or not parsing failed, so the swipe spinner always
                // stops. A parse error leaves the list as it was.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return asyncTask;
    }
}
