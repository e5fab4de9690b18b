/*
 * Shows a student's diary entries for one day in a list, fetched over Retrofit with the user token
 * from shared preferences. onCreate makes today the selected date and wires swipe-to-refresh.
 * onResume, pull-to-refresh and the toolbar date picker all call loadDiary with the shared
 * selectedDate and token fields. The picker's listener updates year, month, day, myCalendar and
 * selectedDate together, so later refreshes and resumes reload the chosen day rather than today.
 * loadDiary's callback switches between the list and the empty text view and stops the refresh
 * spinner.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.DiaryAdapter;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.StudentDiaryResponse;
import com.lornemex.studentsms.utilities.SyncRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiaryActivity extends BaseActivity {

    private static final String TAG = DiaryActivity.class.getSimpleName();

    /**
     * Formats dates with myFormat in the US locale as year, two-digit month and two-digit day, so
     * the fifth day of the third month ends in -03-05. The same string is the toolbar title and
     * the date sent to the server.
     */
    SimpleDateFormat mySimpleDateFormat;
    Calendar myCalendar;

    /**
     * Last chosen date parts, used to open the picker on that day. The month is zero-based as in
     * Calendar, so the third month is stored as 2.
     */
    int year;
    int month;
    int day;


    @BindView(R.id.no_diary_TextView)
    TextView noDiaryTextView;

    DiaryAdapter mAdapter;
    List<StudentDiaryResponse> studentDiaryResponseList;
    String myFormat = "y-MM-dd";
    /**
     * The day currently displayed, shared by onResume, the refresh listener and the picker
     * listener.
     */
    String selectedDate;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TextView txtDate;
    ImageView img;
    SyncRequest asyncTask;
    AlertDialog loader;
    /**
     * User token read from the "UserID" preference and passed to every diary request.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        ButterKnife.bind(this);
        myCalendar = Calendar.getInstance();

        // Seeded from today so the first picker opens on the current day.
        year = myCalendar.get(Calendar.YEAR);
        month = myCalendar.get(Calendar.MONTH);
        day = myCalendar.get(Calendar.DAY_OF_MONTH);

        mySimpleDateFormat = new SimpleDateFormat(myFormat, Locale.US);
        // Today's date is the initial selection, so the first load in onResume fetches today.
        selectedDate = mySimpleDateFormat.format(myCalendar.getTime());
        getSupportActionBar().setTitle(selectedDate);

        SharedPreferences sharedPreferences = getSharedPreferences("preferences", MODE_PRIVATE);
        token = sharedPreferences.getString("UserID", "");

        txtDate = findViewById(R.id.txtDate);
        img = findViewById(R.id.line1);
        recyclerView = findViewById(R.id.recyclerview);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);

        // The first load happens in onResume.
        swipeRefreshLayout.setOnRefreshListener(
                () -> {
                    loadDiary(selectedDate, token);


                }
        );


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out animation after the superclass handles back.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.report:
                // A fresh Calendar each time the picker opens. The listener then overwrites its
                // year, month and day, and the date-only format ignores the time of day.
                myCalendar = Calendar.getInstance();
                // monthOfYear arrives zero-based like Calendar.MONTH, so it is stored and set
                // directly without adjustment.
                final DatePickerDialog.OnDateSetListener dateSetListener = (view, year1, monthOfYear, dayOfMonth) -> {
                    this.year = year1;
                    this.month = monthOfYear;
                    this.day = dayOfMonth;
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, month);
                    myCalendar.set(Calendar.DAY_OF_MONTH, day);
                    selectedDate = mySimpleDateFormat.format(myCalendar.getTime());
                    txtDate.setText(selectedDate);

                    // Saturdays show the empty view without requesting the diary.
                    if (myCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH).equalsIgnoreCase("Saturday")) {
                        getSupportActionBar().setTitle(selectedDate);
                        noDiaryTextView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }


                    getSupportActionBar().setTitle(selectedDate);

                    loadDiary(selectedDate, token);
                };

                // Opens on the last chosen day, or on today before any choice.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
                // Caps the picker at the current moment so no future day can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
                break;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
        // Reached only from the report case, after the dialog is shown; the item is then passed on
        // to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu_date_picker, menu);
        return true;
    }

    /**
     * Fetches entries for the given date and token asynchronously. The date goes into txtDate
     * before the request, so it updates even when loading fails. Retrofit delivers the callback on
     * the main thread on Android, so it can touch views directly.
     */
    private void loadDiary(String selectedDate, String token) {
        txtDate.setText(selectedDate);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<StudentDiaryResponse>> listCall = apiInterface.getStudentDiaryResponse(token, selectedDate);
        listCall.enqueue(new Callback<List<StudentDiaryResponse>>() {
            @Override
            public void onResponse(Call<List<StudentDiaryResponse>> call, Response<List<StudentDiaryResponse>> response) {

                // The body is null on a non-success HTTP response; the size call then throws
                // inside the try block and ends in the error toast.
                studentDiaryResponseList = response.body();
                try {
                    Log.d(TAG, "onResponse: " + studentDiaryResponseList.size());

                    if (studentDiaryResponseList.size() > 0) {
                        // A new layout manager and adapter are set on every non-empty response,
                        // replacing the previous list.
                        recyclerView.setLayoutManager(new LinearLayoutManager(DiaryActivity.this));
                        recyclerView.setAdapter(new DiaryAdapter(studentDiaryResponseList, DiaryActivity.this, DiaryActivity.this));
                        recyclerView.setVisibility(View.VISIBLE);
                        noDiaryTextView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noDiaryTextView.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Data not Found1", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                    Toast.makeText(getApplicationContext(), "Data not Found2", Toast.LENGTH_SHORT).show();

                }
                // Runs after both branches and the catch, so the pull-to-refresh indicator ends
                // for any response.
                swipeRefreshLayout.setRefreshing(false);


            }

            @Override
            public void onFailure(Call<List<StudentDiaryResponse>> call, Throwable t) {
                // Network or conversion failure: nothing changes except the toast and the stopped
                // refresh indicator.
                Toast.makeText(getApplicationContext(), "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, for the currently selected date, so
        // returning from another screen keeps the chosen day.
        loadDiary(selectedDate, token);
    }
}
