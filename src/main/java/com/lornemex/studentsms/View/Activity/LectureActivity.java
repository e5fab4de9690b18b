/*
 * Shows lecture notes for the user stored under the UserID preference, fetched from the lecture
 * list endpoint. onCreate shows a loading dialog and runs a request built by getSyncRequest;
 * pulling down to refresh runs another with the same URL. Each response hides the loader, then
 * fills the list with a new LectureAdapter or shows the no-lectures text, and stops the refresh
 * spinner.
 */
package com.lornemex.studentsms.View.Activity;

import com.lornemex.studentsms.model.ApiClient;
import android.content.Context;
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
import com.lornemex.studentsms.adapter.LectureAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class LectureActivity extends BaseActivity {

    /**
     * Created once in onCreate; hidden when a response arrives and dismissed in onPause.
     */
    AlertDialog loader;
    LectureAdapter mAdapter;
    TextView noLectureTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.setTitle("Lecture Notes");

        noLectureTextView = findViewById(R.id.no_lectures_textview);

        // Assigned before any request starts, because every callback uses it to stop the spinner.
        swipeRefreshLayout = findViewById(R.id.pullToRefresh);
        SharedPreferences pref = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String std_id = pref.getString("UserID", "");

        loader = Utility.showLoading(this);
        // Built once and captured by the refresh listener, so every refresh asks for the same
        // user's list.
        String lecture_url = ApiClient.getBaseUrl() + "lecture/_list?token=" + std_id;

        getSyncRequest().execute(lecture_url);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // getSyncRequest returns a fresh instance on each call, so every refresh runs a new
            // request; the loading dialog is not shown again.
            getSyncRequest().execute(lecture_url);
        });


    }


    /**
     * Returns a new request whose callback updates this screen's views; callers execute it with
     * the URL.
     */
    SyncRequest getSyncRequest()
    {
        return new SyncRequest(LectureActivity.this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object outputLocalFile) {

                try {
                    // Hidden before parsing, so the dialog goes away even when the data cannot be
                    // read.
                    loader.hide();
                    // The first element of the String[] result is the path of the downloaded JSON
                    // file.
                    JSONArray lectureDataJsonArray = JsonParser.getJSONFromFile(((String[]) outputLocalFile)[0]);
                    // An empty array shows the no-lectures text, but the list view is not hidden;
                    // lectures hide the text again.
                    if (lectureDataJsonArray.length() < 1) {
                        noLectureTextView.setVisibility(View.VISIBLE);
                    } else {
                        noLectureTextView.setVisibility(View.GONE);
                        // The list view and its adapter are set up again on every non-empty
                        // response.
                        final RecyclerView recyclerView = findViewById(R.id.recycleViewHomework);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        mAdapter = new LectureAdapter(Utility.getMapperList(lectureDataJsonArray), getApplicationContext(), LectureActivity.this);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                }catch (Exception e){
                    // Any failure in the cast, the file read or the list setup ends here with a
                    // toast.
                    Toast.makeText(getApplicationContext(), "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                }
                // Outside the try, so the refresh spinner stops after both success and error.
                swipeRefreshLayout.setRefreshing(false);

            }
        });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed here so the dialog does not stay attached to a screen that is going away.
        loader.dismiss();
    }

    SwipeRefreshLayout swipeRefreshLayout;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super so the closing screen slides out with these animations.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
