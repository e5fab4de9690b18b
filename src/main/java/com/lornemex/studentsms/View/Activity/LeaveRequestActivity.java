/*
 * A form for requesting leave: the user picks a start and an end date, the day count is worked out
 * from them, and the filled-in fields are posted to the server. Both pickers share one Calendar
 * and the calendarFlag marker. The flag set by the clicked field decides whether onDateSet updates
 * the start or the end. The end picker only opens after a start date is chosen, because it uses
 * startDate as its minimum. On a reply holding a success key the activity finishes.
 */
package com.lornemex.studentsms.View.Activity;

import com.lornemex.studentsms.model.ApiClient;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.kosalgeek.genasync12.AsyncResponse;
import com.kosalgeek.genasync12.PostResponseAsyncTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRequestActivity extends BaseActivity {
    /**
     * Shared by both pickers; it keeps the last picked date, so a picker opens on whichever date
     * was chosen most recently.
     */
    Calendar myCalendar;
    /**
     * Set to "s" or "e" by the field that opens a picker, and read by onDateSet to route the
     * chosen date.
     */
    String calendarFlag;

    @BindView(R.id.start_date_TextInputLayout)
    TextInputLayout startDateTextInputLayout;
    @BindView(R.id.end_date_TextInputLayout)
    TextInputLayout endDateTextInputLayout;
    @BindView(R.id.no_of_days_TextInputLayout)
    TextInputLayout noOfDaysTextInputLayout;

    @BindView(R.id.tv_title)
    EditText edTitle;
    @BindView(R.id.tv_detail)
    EditText edDescription;
    @BindView(R.id.txtDays)
    EditText edDays;
    @BindView(R.id.start_date)
    EditText edStartDate;
    @BindView(R.id.end_date)
    EditText edEndDate;

    @BindView(R.id.submit)
    Button submitButton;

    /**
     * Midnight of the picked days, set by updateStartDate and updateEndDate; startDate must be set
     * before the end picker opens.
     */
    Date startDate;
    Date endDate;
    /**
     * Whole days between startDate and endDate, copied into edDays.
     */
    long numberOfDays = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_request);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Leave Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                view.setMinDate(System.currentTimeMillis());
                // Only year, month and day change; the time of day left in myCalendar is stripped
                // by the update methods.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (calendarFlag == "s") {
                    updateStartDate();
                } else if (calendarFlag == "e") {
                    updateEndDate();
                }
            }

        };

        edStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarFlag = "s";
                DatePickerDialog dialog = new DatePickerDialog(LeaveRequestActivity.this, dateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The earliest selectable moment is one second before now, so days before today
                // are not offered.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });

        edEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a start date, startDate would still be null for the minimum set below,
                // so the user is asked to pick one first.
                if (edStartDate.getText().toString().equals("")) {
                    Toast.makeText(LeaveRequestActivity.this, "Please select start date first", Toast.LENGTH_SHORT).show();
                } else {
                    calendarFlag = "e";
                    DatePickerDialog dialog = new DatePickerDialog(LeaveRequestActivity.this, dateSetListener, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH));
                    // The end can be no earlier than the start, so the day count is never negative.
                    dialog.getDatePicker().setMinDate(startDate.getTime());
                    dialog.show();
                }
            }
        });


        //region submit button click
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five fields must be non-empty. The posted day count is the text in edDays,
                // not numberOfDays.
                if (!edTitle.getText().toString().equals("") &&
                        !edDescription.getText().toString().equals("") &&
                        !edStartDate.getText().toString().equals("") &&
                        !edEndDate.getText().toString().equals("") &&
                        !edDays.getText().toString().equals("")) {
                    // Sent as form fields; both dates go in the yyyy/MM/dd text shown in their
                    // fields.
                    HashMap<String, String> postData = new HashMap<>();
                    postData.put("leave_title", edTitle.getText().toString());
                    postData.put("leave_description", edDescription.getText().toString());
                    postData.put("start_date", edStartDate.getText().toString());
                    postData.put("end_date", edEndDate.getText().toString());
                    postData.put("days", edDays.getText().toString());

                    AsyncResponse resp = new AsyncResponse() {
                        @Override
                        public void processFinish(String output) {
                            try {
                                // A reply that is not a JSON object throws JSONException and shows
                                // the server error toast.
                                JSONObject jsonObject = new JSONObject(output);
                                // Only the presence of the success key is checked, not its value.
                                if (jsonObject.has("success")) {
                                    Toast.makeText(LeaveRequestActivity.this, "Leave Requested Successfully.", Toast.LENGTH_LONG).show();
                                    // finish() returns to the list screen, which reloads on
                                    // resume; the fields are cleared after this call.
                                    finish();
                                    edTitle.setText("");
                                    edDescription.setText("");
                                    edDays.setText("");
                                    edStartDate.setText("");
                                    edEndDate.setText("");
                                } else {
                                    Toast.makeText(LeaveRequestActivity.this, "Error while Requesting.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(LeaveRequestActivity.this, "Server Error.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    PostResponseAsyncTask task = new PostResponseAsyncTask(LeaveRequestActivity.this, postData, resp);
                    // The same UserID preference the list screen uses serves as the token; it is
                    // empty if it was never stored.
                    String token = getSharedPreferences("preferences", MODE_PRIVATE).getString("UserID", "");
                    String postUrl = String.format(ApiClient.getBaseUrl() + "attendance/student_leave/save?token=%s", token);

                    task.execute(postUrl);
                } else {
                    Toast.makeText(LeaveRequestActivity.this, "All feilds must be filled", Toast.LENGTH_LONG).show();
                }
            }
        });
        //endregion

    }

    //region Select DateTime Support Methods

    private void updateStartDate() {
        // Locale.US keeps the digits and separators fixed whatever the device language.
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        try {
            // Formatting and then parsing drops the time of day, so startDate is midnight of the
            // chosen day; a pick made at 14:30 yields 00:00.
            startDate = sdf.parse(sdf.format(myCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The field shows the same yyyy/MM/dd text that is later posted as start_date.
        edStartDate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateEndDate() {
        String myFormat = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        try {
            endDate = sdf.parse(sdf.format(myCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        edEndDate.setText(sdf.format(myCalendar.getTime()));

        // The end picker only opens once a start exists, so startDate is set here. The count
        // leaves out the end day: the same day gives 0, and three days later gives 3.
        numberOfDays = getUnitBetweenDates(startDate, endDate, TimeUnit.DAYS);
        edDays.setText(String.valueOf(numberOfDays));
    }

    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        // Example: two midnights three days apart differ by 259200000 ms, which convert turns into
        // 3; any partial day is dropped.
        long timeDiff = endDate.getTime() - startDate.getTime();
        return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
    }
    //endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // super.onBackPressed closes the screen; the call then still falls through to the
            // superclass handler.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
