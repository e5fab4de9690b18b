/*
 * Lists leave requests fetched from the server and opens a form for a new one from the floating
 * button. Each time the screen resumes, loadLeaveRequestsList builds a new SyncRequest for the
 * list endpoint, passing the stored UserID preference as the token. Its callback reads the
 * downloaded JSON file and either fills the RecyclerView with a new LeaveDetailAdapter or shows
 * the empty text. Because loading runs in onResume, coming back from the form reloads the list.
 */
package com.lornemex.studentsms.View.Activity;

import com.lornemex.studentsms.model.ApiClient;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.LeaveDetailAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.json.JSONArray;

public class LeaveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.leave_requests_recycler_view)
    RecyclerView leaveRequestsRecyclerView;
    @BindView(R.id.empty_textview)
    TextView emptyTextView;
    @BindView(R.id.add_leave_request_FAB)
    FloatingActionButton addLeaveRequestFAB;

    /**
     * Rebuilt on every non-empty load, so it only ever holds the rows of the latest response.
     */
    LeaveDetailAdapter leaveDetailAdapter;

    /**
     * Holds only the latest request; each load replaces it with a new SyncRequest.
     */
    SyncRequest asyncTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Student Leave");
        // Binding must come before the listener is set, since addLeaveRequestFAB stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        addLeaveRequestFAB.setOnClickListener(this);
    }

    private void loadLeaveRequestsList() {

        asyncTask = new SyncRequest(LeaveActivity.this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object outputLocalFile) {
                try {
                    // The callback gets an Object that is cast to String[]; its first element is
                    // the path of the downloaded file, which JsonParser reads as a JSON array. A
                    // failed cast, read or parse lands in the catch below.
                    JSONArray leaveDataJsonArray = JsonParser.getJSONFromFile(((String[]) outputLocalFile)[0]);
                    if (leaveDataJsonArray.length() > 0) {
                        // Sizing, cache, layout manager and animator are reset on each non-empty
                        // load; the new adapter then replaces the old one, the list is shown and
                        // the empty text is hidden.
                        leaveRequestsRecyclerView.setHasFixedSize(true);
                        leaveRequestsRecyclerView.setItemViewCacheSize(20);
                        leaveDetailAdapter = new LeaveDetailAdapter(Utility.getMapperList(leaveDataJsonArray), LeaveActivity.this, LeaveActivity.this);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        leaveRequestsRecyclerView.setLayoutManager(mLayoutManager);
                        leaveRequestsRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        leaveRequestsRecyclerView.setAdapter(leaveDetailAdapter);
                        leaveRequestsRecyclerView.setVisibility(View.VISIBLE);
                        emptyTextView.setVisibility(View.GONE);
                    } else {
                        leaveRequestsRecyclerView.setVisibility(View.GONE);
                        emptyTextView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // On error only a toast appears; both views keep whatever visibility the last
                    // successful load gave them.
                    Toast.makeText(LeaveActivity.this, "Error fetching the data", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // getRequestUrl indicates the request url to receive the data from the server
        String getRequestUrl = String.format(ApiClient.getBaseUrl() + "attendance/student_leave/_list?token=%s", getSharedPreferences("preferences", MODE_PRIVATE).getString("UserID", ""));
        // If no UserID preference is stored, the token in this URL is an empty string.
        asyncTask.execute(getRequestUrl);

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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so these slide animations apply to the closing screen.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onClick(View v) {
        // Only the FAB is handled; clicks from any other view do nothing.
        if (v.getId() == R.id.add_leave_request_FAB) {
            startActivity(new Intent(this, LeaveRequestActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list whenever the activity comes back
        // to the front, such as after the request form closes.
        loadLeaveRequestsList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
