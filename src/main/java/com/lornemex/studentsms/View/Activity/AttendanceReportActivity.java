/*
 * Lets the user pick a month and see attendance records for it. onCreate fetches the month list
 * with a SyncRequest, then fills both lstMonth and the spinner in the same order. The filter
 * button reads the selected spinner position, looks up that month's id in lstMonth and posts it to
 * the attendance report endpoint. The response fills the present and absent totals from its first
 * record and a list of all records. The loader is shown in onCreate, hidden by the month callback
 * and dismissed in onPause.
 */
package com.lornemex.studentsms.View.Activity;

import com.lornemex.studentsms.model.ApiClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.AttendanceReportAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.model.AttendanceReportResponse;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;
import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AttendanceReportActivity extends BaseActivity {
    RecyclerView recyclerView;
    String present, absent;
    TextView txtPresent, txtAbsent;
    List<AttendanceReportResponse> attendanceReportResponseList;
    List<ListMapper> lstMonth;
    Response<AttendanceReportResponse> attendanceReportResponse;
    private Spinner spinnerMonth;
    Button filterButton;
    RelativeLayout relativeLayout;
    AlertDialog loader;
    /**
     * Holds the id of the month last used by the filter button.
     */
    String monthId=null;
    SyncRequest asyncTaskMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_report);
        setTitle("Attendance Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        recyclerView = findViewById(R.id.recycleViewAttend);
        txtAbsent = findViewById(R.id.txtAbsent);
        txtPresent = findViewById(R.id.txtPresent);
        spinnerMonth = findViewById(R.id.spinnerMonth);
        filterButton = findViewById(R.id.btnFilter);
        relativeLayout = findViewById(R.id.relativeTotalAttend);
        relativeLayout.setVisibility(View.GONE);

        // This callback runs only after the month request returns; until then lstMonth is null and
        // the spinner has no adapter.
        asyncTaskMonth = new SyncRequest(AttendanceReportActivity.this,response->{
            try {
                String[] monthList = (String[]) response;
                JSONArray jsonArray = JsonParser.getJSONFromFile(monthList[0]);
                lstMonth = Utility.getMapperList(jsonArray);

                // Spinner position i shows the name of lstMonth entry i; the filter button depends
                // on this matching order to find the month id.
                String[] monthName = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    monthName[i] = lstMonth.get(i).getName();
                }

                ArrayAdapter monthAdapter = new ArrayAdapter(getApplicationContext(), R.layout.spinner_class, R.id.tv_class, monthName);
                monthAdapter.setDropDownViewResource(R.layout.spinner_class);

                //Setting the ArrayAdapter data on the Spinner
                spinnerMonth.setAdapter(monthAdapter);
                // The loader is hidden here on success and again in the catch, so it never stays
                // up after the month request finishes.
                loader.hide();
                spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // The selection is left empty here; the month is read only when the filter
                    // button is pressed.
                    public void onItemSelected(AdapterView<?> parent, View view, final int pos, long id) {

                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(getApplicationContext(), "Please Select Class", Toast.LENGTH_SHORT).show();
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
                loader.hide();
                Toast.makeText(getApplicationContext(), "Error while fetching data.", Toast.LENGTH_SHORT).show();
            }
        });

        // Get shared preference data
        SharedPreferences pref = getSharedPreferences("preferences", Context.MODE_PRIVATE);
        String userId = pref.getString("UserID", "");
        // The loader is assigned before the request is sent, because the month callback calls
        // loader.hide().
        loader = Utility.showLoading(this);

        asyncTaskMonth.execute(ApiClient.getBaseUrl() + "month/_list?token=" + userId);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to filter until the month list has loaded into the spinner.
                if (spinnerMonth.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                    return;
                }
                monthId = lstMonth.get(spinnerMonth.getSelectedItemPosition()).getId();
                final HashMap<String, String> param = new HashMap<>();
                // The posted "month" value is the same id stored in monthId.
                param.put("month", lstMonth.get(spinnerMonth.getSelectedItemPosition()).getId());
                AsyncResponse asyncResponse = new AsyncResponse() {
                    @Override
                    public void processFinish(String output) {

                        try {
                            // This first parse only checks that the output is a JSON array;
                            // anything else throws and is reported as "Attendance UnAvailable".
                            JSONArray jsonArray = new JSONArray(output);
                            // Success depends on the raw text containing "student_attendance_id";
                            // an empty result such as "[]" lacks it and goes to the error branch,
                            // which hides both views.
                            if (output.contains("student_attendance_id")) {
                                Toast.makeText(getApplicationContext(), "Data Successfully Loaded.", Toast.LENGTH_LONG).show();
                                relativeLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                jsonArray = JsonParser.getJSONFromFile(output);
                                // The totals come from the first record only; a missing
                                // present_days or absent_days key throws and is handled by the
                                // catch below.
                                JSONObject jo = jsonArray.getJSONObject(0);
                                present = jo.getString("present_days");
                                absent = jo.getString("absent_days");
                                txtPresent.setText("Present Days: " + present);
                                txtAbsent.setText("Absent Days: " + absent);

                                recyclerView.setHasFixedSize(true);
                                // A new adapter is built for each filter, so the list always shows
                                // only the last month requested.
                                AttendanceReportAdapter mAdapter = new AttendanceReportAdapter(Utility.getMapperList(jsonArray), getApplicationContext(), AttendanceReportActivity.this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                recyclerView.setLayoutManager(mLayoutManager);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                recyclerView.setAdapter(mAdapter);
                            } else {
                                Toast.makeText(getApplicationContext(), "Error while fetching data.", Toast.LENGTH_SHORT).show();
                                relativeLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            Log.e("error attendance report", e.getLocalizedMessage());
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Attendance UnAvailable.", Toast.LENGTH_SHORT).show();
                            relativeLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                };
                PostResponseAsyncTask task = new PostResponseAsyncTask(AttendanceReportActivity.this, param, asyncResponse);
                // The token is read again at click time instead of reusing the value read in
                // onCreate.
                SharedPreferences pref = getSharedPreferences("preferences", Context.MODE_PRIVATE);
                String userId = pref.getString("UserID", "");
                task.execute(ApiClient.getBaseUrl() + "attendance/report?token=" + userId);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
    }

    //Dismiss the loader when the activity is paused
    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here closes the dialog whether or not the month request has finished.
        loader.dismiss();
    }
}
