/*
 * Shows one diary entry's subject and homework text, loaded from the URL in the "url" extra.
 * onCreate builds a SyncRequest whose callback parses the first element of its String array output
 * as a JSON array and maps it with Utility.getMapperList. The callback then fills the title and a
 * read-only LineEditText. The loading dialog is shown just before the request starts, hidden first
 * thing in the callback and dismissed in onDestroy.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lornemex.studentsms.Interfaces.ProcessEndResponse;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.mapper.ListMapper;
import com.lornemex.studentsms.utilities.JsonParser;
import com.lornemex.studentsms.utilities.LineEditText;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.lornemex.studentsms.utilities.Utility;

import java.util.List;

import org.json.JSONArray;

public class DiaryDetailActivity extends BaseActivity {

    SyncRequest asyncTask;
    AlertDialog loader;
    public Context mContext;
    public TextView txtTitle;
    public TextView txtDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail);
        setTitle("Diary Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        asyncTask = new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    // Hidden before parsing, so the spinner goes away on both success and failure.
                    loader.hide();
                    JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0]);

                    List<ListMapper> aList = Utility.getMapperList(jsonArray);
                    // Only the first mapped entry is shown; an empty array throws and is caught
                    // below, leaving the views unset and showing a toast.
                    ListMapper item = aList.get(0);
                    // Views are looked up inside the callback, so the title field is assigned only
                    // once a result arrives.
                    txtTitle = findViewById(R.id.DiaryTitleTv);
                    LineEditText editText = findViewById(R.id.tv);
                    txtTitle.setText(item.getSubjectName());
                    // Homework is rendered from HTML markup into styled text.
                    editText.setText(Html.fromHtml(item.getHomework()));
                    // Read-only display of the homework text.
                    editText.setKeyListener(null);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error loading data, Please try again", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Requires the launching intent to carry extras; the url value becomes the only element of
        // the request array.
        Bundle extras = getIntent().getExtras();
        String uri = extras.getString("url");
        // Shown before execute so it is on screen while the request runs.
        loader = Utility.showLoading(DiaryDetailActivity.this);
        String[] urls = {uri};
        asyncTask.execute(urls);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here rather than in onPause, so the dialog stays through pauses and is removed
        // only when the activity ends.
        loader.dismiss();
    }

}
