/*
 * Shows the signed-in user's assignments in a list loaded from the server. onCreate reads the user
 * id from the "preferences" store as a token, shows a loading dialog and starts a request.
 * Swipe-to-refresh starts another request with the same URL. Each request's callback, built by
 * getSyncRequest, parses the first result string and either shows the placeholder text or builds a
 * new list adapter, then stops the refresh spinner. The loader is created in onCreate and
 * dismissed in onPause.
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
import com.lornemex.studentsms.adapter.HomeworkListAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import org.json.JSONArray;

public class AssignmentActivity extends BaseActivity {
    HomeworkListAdapter mAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    AlertDialog loader;
    TextView noAssignmentTextView;
    SyncRequest asyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_list);
        setTitle("Assignments");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        noAssignmentTextView = findViewById(R.id.no_assignments_textview);
        swipeRefreshLayout = findViewById(R.id.refresh);

        // Get shared preference data
        Bundle bundle = getIntent().getExtras();
        SharedPreferences pref = getSharedPreferences("preferences", MODE_PRIVATE);
        // Defaults to an empty string rather than null, so the URL never contains the text "null".
        String userId = pref.getString("UserID", "");
        // The loader must exist before the request starts, because both the callback and onPause
        // use it.
        loader = Utility.showLoading(this);

        final String[] urls = {ApiClient.getBaseUrl() + "assignment/_list?token=" + userId};
        // getSyncRequest returns a new request object on each call, so the first load and every
        // refresh each run their own instance.
        getSyncRequest().execute(urls);

        // The refresh sends the same URL array that was built once in onCreate.
        SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = () -> getSyncRequest().execute(urls);
        swipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Dismiss the loader when the activity is paused
    @Override
    protected void onPause() {
        super.onPause();
        // onPause dismisses the dialog, while the callback only hides it.
        loader.dismiss();
    }

    /**
     * Creates a SyncRequest that fills the assignment list on the current activity
     *
     * @return A SyncRequest
     */
    SyncRequest getSyncRequest() {
        return new SyncRequest(AssignmentActivity.this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    // On a refresh the loader is already hidden, so this call changes nothing
                    // visible.
                    loader.hide();

                    // Parse the response
                    JSONArray jsonArray = JsonParser.getJSONFromFile(((String[])output)[0]);
                    // An empty array shows the placeholder text and leaves any earlier list in
                    // place; assignments hide the text again.
                    if (jsonArray.length() < 1) {
                        noAssignmentTextView.setVisibility(View.VISIBLE);
                    } else {
                        noAssignmentTextView.setVisibility(View.GONE);
                        RecyclerView recyclerView = findViewById(R.id.recycleViewHomework);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemViewCacheSize(20);
                        // Set RecyclerView Adapter with the loaded data
                        mAdapter = new HomeworkListAdapter(Utility.getMapperList(jsonArray), getApplicationContext(),AssignmentActivity.this);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mAdapter);
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                }
                // This sits outside the try so the refresh indicator stops on both success and
                // failure.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
