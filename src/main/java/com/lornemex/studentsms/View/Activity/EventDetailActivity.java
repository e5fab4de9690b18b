/*
 * Shows one event's title, description and date, taken from one of three intent sources, with an
 * empty view as the fallback. onCreate checks, in order, a "notificationContent" bundle, an extras
 * "url" key fetched with SyncRequest, then plain "title" and "body" extras. The first match wins,
 * and each path hides the loading dialog. Afterwards an "isRunning" flag from the "appStatus"
 * preferences decides whether back pops this screen or starts MainActivity.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import java.util.List;

import org.json.JSONArray;

public class EventDetailActivity extends BaseActivity {

    /**
     * Raw title and description from the intent, replaced with fixed fallback text when missing.
     */
    String eventTitle;
    String eventDescription;
    SyncRequest asyncTask;
    AlertDialog loader;
    @BindView(R.id.event_title_textview)
    TextView eventTitleTextView;
    @BindView(R.id.event_description_textview)
    TextView eventDescriptionTextView;
    @BindView(R.id.empty_textview)
    TextView emptyTextView;
    @BindView(R.id.title_description_cardview)
    CardView titleDescriptionCardview;
    @BindView(R.id.date_TextView)
    TextView dateTextView;
    /**
     * Read from the "appStatus" preferences at the end of onCreate; true makes back open
     * MainActivity.
     */
    Boolean isRunning = false;
    @BindView(R.id.published_on_TextView)
    TextView publishedonTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Event Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Shown first and hidden on every branch below; for the url branch it is hidden once the
        // fetch has been parsed or has failed.
        loader = Utility.showLoading(this);

        // The notification bundle is checked before plain extras, so an intent carrying both uses
        // the bundle's title and body.
        if (getIntent().getBundleExtra("notificationContent") != null) {
            eventTitle = getIntent().getBundleExtra("notificationContent").getString("title");
            eventDescription = getIntent().getBundleExtra("notificationContent").getString("body");
            // A missing key yields null, which is replaced with fallback text so the view never
            // receives null.
            if (eventTitle == null) {
                eventTitle = "Title Not Available";
            }
            eventTitleTextView.setText(eventTitle);
            if (eventDescription == null) {
                eventDescription = "Description Not Available";
            }
            eventDescriptionTextView.setText(eventDescription);
            loader.hide();
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url")) {
            asyncTask = new SyncRequest(this, new ProcessEndResponse() {
                @Override
                public void processFinish(Object output) {
                    try {
                        // The callback's output is a String array whose first element is parsed as
                        // the JSON array.
                        JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0]);

                        List<ListMapper> aList = Utility.getMapperList(jsonArray);
                        // Only the first entry is used; an empty result throws and the empty text
                        // shows instead.
                        ListMapper item = aList.get(0);

                        eventTitleTextView.setText(item.getEvent_Title());
                        // The description is rendered from HTML. The published-on label is
                        // revealed only in this branch, since only this source supplies a date.
                        eventDescriptionTextView.setText(Html.fromHtml(item.getEvent_Description()));
                        publishedonTextView.setVisibility(View.VISIBLE);
                        dateTextView.setText(item.getDate());
                        loader.hide();

                    } catch (Exception e) {
                        e.printStackTrace();
                        loader.hide();
                        titleDescriptionCardview.setVisibility(View.GONE);
                        emptyTextView.setVisibility(View.VISIBLE);
                    }


                }
            });
            Bundle extras = getIntent().getExtras();
            String uri = extras.getString("url");
            String[] urls = new String[1];
            urls[0] = uri;
            asyncTask.execute(urls);
        } else if (getIntent().getExtras() != null) {
            eventTitle = getIntent().getExtras().getString("title");
            eventDescription = getIntent().getExtras().getString("body");
            if (eventTitle == null) {
                eventTitle = "Title Not Available";
            }
            eventTitleTextView.setText(eventTitle);
            if (eventDescription == null) {
                eventDescription = "Description Not Available";
            }
            eventDescriptionTextView.setText(eventDescription);
            loader.hide();
        } else {

            loader.hide();
            titleDescriptionCardview.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.VISIBLE);

        }

        // Read once per creation; later changes to the preference do not affect back handling on
        // this screen.
        SharedPreferences sharedPreferences = getSharedPreferences("appStatus", MODE_PRIVATE);
        isRunning = sharedPreferences.getBoolean("isRunning", false);
    }

    @Override
    public void onBackPressed() {
        if (!isRunning) {
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        } else {
            // Starts MainActivity over this screen without finishing it and without calling the
            // superclass back handling.
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }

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

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause; in the url branch the callback may still call hide after this.
        loader.dismiss();
    }

}
