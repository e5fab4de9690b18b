/*
 * Shows a news title and body from up to three intent sources, checked in turn, each able to
 * overwrite the text views: a url extra handed to SyncRequest, a notificationContent bundle, or
 * plain title and body extras. A loading dialog stays up until one source fills the views. The
 * appStatus flag read at the end decides whether back returns to the previous screen or starts
 * MainActivity.
 */
package com.lornemex.studentsms.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.news_title_textview)
    TextView newsTitleTextView;

    @BindView(R.id.news_description_textview)
    TextView newsDescriptionTextView;

    @BindView(R.id.news_title_description_cardview)
    CardView newsTitleDescriptionCardView;

    @BindView(R.id.empty_textview)
    TextView emptyTextView;

    String newsTitle, newsDescription;
    AlertDialog loader;
    SyncRequest asyncTask;
    Boolean isRunning = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        ButterKnife.bind(this);

        getSupportActionBar().setTitle("News Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        loader = Utility.showLoading(this);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url")) {

            asyncTask = new SyncRequest(this, result -> {
                try {
                    // Casts the result to String[] and parses only its first element. Any failure,
                    // such as an empty mapper list or a null description, is printed and leaves
                    // the loader showing.
                    ListMapper listMapper = Utility.getMapperList(JsonParser.getJSONFromFile(((String[]) result)[0])).get(0);
                    newsTitleTextView.setText(listMapper.getNews_Title());
                    Log.v("getDescription", listMapper.getNews_Description());
                    newsDescriptionTextView.setText(Html.fromHtml(listMapper.getNews_Description()));
                    loader.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            });

            asyncTask.execute(getIntent().getExtras().getString("url"));
        }

        if (getIntent().getBundleExtra("notificationContent") != null) {

            newsTitle = getIntent().getBundleExtra("notificationContent").getString("title");
            newsDescription = getIntent().getBundleExtra("notificationContent").getString("body");

            // Missing keys fall back to placeholder text, so the views are never left blank.
            newsTitle = (newsTitle == null) ? "Title Not Available" : newsTitle;
            newsTitleTextView.setText(newsTitle);

            newsDescription = (newsDescription == null) ? "Description Not Available" : newsDescription;
            newsDescriptionTextView.setText(newsDescription);

            loader.hide();
        } else if (getIntent().getExtras() != null) {
            // This block runs whenever extras other than a notification bundle exist, including the
            // url case. Without title or body extras it therefore writes the placeholders too. It
            // dismisses the loader rather than hiding it.

            newsTitle = getIntent().getExtras().getString("title");
            newsDescription = getIntent().getExtras().getString("body");

            newsTitle = (newsTitle == null) ? "Title Not Available" : newsTitle;
            newsTitleTextView.setText(newsTitle);

            newsDescription = (newsDescription == null) ? "Description Not Available" : newsDescription;
            newsDescriptionTextView.setText(newsDescription);

            loader.dismiss();

        }

        // Read with a false default, so back behaves normally unless isRunning has been stored as
        // true.
        isRunning = getSharedPreferences("appStatus",MODE_PRIVATE).getBoolean("isRunning",false);


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, back starts MainActivity without finishing this screen; otherwise
        // the usual back navigation runs. Both paths apply the same slide transition.
        if(isRunning){
            startActivity(new Intent(NewsDetailActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
        else {
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up is routed through onBackPressed so it follows the same MainActivity rule, and
        // returning true consumes the event.
        if (item.getItemId() == android.R.id.home
        ) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
