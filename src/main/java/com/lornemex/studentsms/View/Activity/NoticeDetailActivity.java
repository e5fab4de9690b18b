/*
 * Shows one notice's title, description and date, taken from one of three intent sources. A "url"
 * extra starts a SyncRequest whose callback fills the views from the first parsed record. A
 * "notificationContent" bundle, or plain "title" and "body" extras, fill the title and description
 * at once, with placeholder text for missing values. The checks run in that order and do not
 * exclude each other, so later ones can overwrite earlier text. The saved running flag decides
 * whether back opens MainActivity or follows the normal back behaviour.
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

import org.json.JSONArray;

/**
 * It is to display detail of a notice.
 */
public class NoticeDetailActivity extends BaseActivity {
    //Async
    SyncRequest asyncTask;
    AlertDialog loader;

    @BindView(R.id.title_description_cardview)
    CardView noticeTitleDescriptionCardView;

    @BindView(R.id.notice_title_textview)
    TextView noticeTitleTextView;

    @BindView(R.id.notice_description_textview)
    TextView noticeDescriptionTextView;

    @BindView(R.id.empty_textview)
    TextView emptyTextView;

    @BindView(R.id.date_TextView)
    TextView dateTextView;

    @BindView(R.id.published_on_TextView)
    TextView publishedOnTextView;

    /**
     * Hold whichever title and body were read last from the intent, after placeholder
     * substitution.
     */
    String noticeTitle, noticeDescription;
    /**
     * Read from the "appStatus" preferences at the end of onCreate (default false) and used only
     * by onBackPressed.
     */
    Boolean isRunning;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_notice_detail);
            // Binding must come after setContentView so the text views exist before any of the
            // branches below write to them.
            ButterKnife.bind(this);
            getSupportActionBar().setTitle("Notice Detail");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            //load the notice from the given url
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("url")) {

                asyncTask =new SyncRequest(this, new ProcessEndResponse() {
                    @Override
                    public void processFinish(Object output) {
                        try {
                            JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0]);
                            // Only the first record of the reply is used, and it is cast to
                            // ListMapper.
                            ListMapper listMapper = (ListMapper) Utility.getMapperList(jsonArray).get(0);
                            noticeTitleTextView.setText(listMapper.getNotice_Title());
                            // The description is interpreted as HTML, so markup in the notice
                            // renders as formatted text.
                            noticeDescriptionTextView.setText(Html.fromHtml(listMapper.getNotice_Description()));
                            publishedOnTextView.setVisibility(View.VISIBLE);
                            dateTextView.setText(listMapper.getPublish_Date());
                            publishedOnTextView.setVisibility(View.VISIBLE);


                            if (loader != null) loader.hide();
                        } catch (Exception e) {
                            // A failed or empty fetch shows the empty text in place of the notice.
                            e.printStackTrace();
                            noticeTitleDescriptionCardView.setVisibility(View.GONE);
                            emptyTextView.setVisibility(View.VISIBLE);
                        }

                    }
                });
                String[] parameter = {getIntent().getExtras().getString("url")};
                asyncTask.execute(parameter);
            }

            //is called from notification Bundle
            if (getIntent().getBundleExtra("notificationContent")!= null) {
                // Reads the notification bundle's "title" and "body". A missing value becomes its
                // placeholder; for example, no body gives "Description Not Available".
                noticeTitle=getIntent().getBundleExtra("notificationContent").getString("title");
                noticeDescription=getIntent().getBundleExtra("notificationContent").getString("body");
                if (noticeTitle == null)      noticeTitle= "Title Not Available";
                noticeTitleTextView.setText(noticeTitle);
                if (noticeDescription == null)   noticeDescription= "Description Not Available";
                noticeDescriptionTextView.setText(noticeDescription);
                // The loader is hidden only if one exists.
                if (loader != null) loader.hide();
            } else if(getIntent().getExtras()!=null){
                //title and body passed directly as extras
                // Runs whenever extras other than a notification bundle exist, including in the url
                // case, and its values or placeholders stay on screen until a url fetch completes.
                noticeTitle=getIntent().getExtras().getString("title");
                noticeDescription=getIntent().getExtras().getString("body");
                if (noticeTitle == null)      noticeTitle= "Title Not Available";
                noticeTitleTextView.setText(noticeTitle);
                if (noticeDescription == null)   noticeDescription= "Description Not Available";
                noticeDescriptionTextView.setText(noticeDescription);
            }
        SharedPreferences settings = getSharedPreferences("appStatus",MODE_PRIVATE);
            // A missing flag is treated as false.
            isRunning = settings.getBoolean("isRunning",false);
        }


    @Override
    public void onBackPressed() {
            /** if the app is running, go back to MainActivity **/
            if (isRunning) {
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            //noinspection SimplifiableIfStatement
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // The toolbar home button goes through onBackPressed so it follows the same
                // running-flag rule.
                onBackPressed();
                return true;
            }
            return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    }
