/*
 * Builds a lecture-note detail screen: onCreate binds the views, shows a loading dialog and runs
 * SyncRequest on the url extra that LectureAdapter passes in. When the request finishes, the
 * callback parses the first string of its output into a JSON array, takes the first mapped item
 * and fills the title, the HTML notes and the optional pdf and image rows. The loader field is
 * shared by onCreate, the callback that hides it and onPause that dismisses it, so it must be
 * assigned before the request starts. The up arrow and the back key both leave with the
 * right-slide animation.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
 * Shows one lecture note fetched from the "url" extra, with its attached pdf and image.
 */
public class LectureDetailActivity extends BaseActivity {

    /**
     * Created in onCreate and run once per screen, with the url as its only input.
     */
    SyncRequest asyncTask;
    AlertDialog loader;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.lectureNote_title_textview)
    TextView lectureTitleTextView;
    @BindView(R.id.lectureNote_description_textview)
    TextView lectureNoteDescriptionTextView;
    @BindView(R.id.attached_pdf_TextView)
    TextView attachedPdfTextView;
    @BindView(R.id.view_lecture_file_tv)
    TextView viewLectureFileTextView;
    @BindView(R.id.view_lecture_image_tv)
    TextView viewLectureImageTextView;
    @BindView(R.id.attached_image_TextView)
    TextView attachedImageTextView;
    @BindView(R.id.attached_files_TextView)
    TextView attachedFilesTextView;
    @BindView(R.id.attached_files_cardview)
    CardView attachedFilesCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_detail);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("Lecture Note");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        loader = Utility.showLoading(this);

        // The callback expects output to be a String[] whose first element is the response body.
        // Any exception while parsing or binding, including an empty result list at get(0), is
        // printed, and the rest of the callback is skipped.
        asyncTask = new SyncRequest(this, new ProcessEndResponse() {
            @Override
            public void processFinish(Object output) {
                try {
                    JSONArray jsonArray = JsonParser.getJSONFromFile(((String[]) output)[0]);
                    // Only the first mapped item is used, so a response with several entries shows
                    // just the first one.
                    final ListMapper item = Utility.getMapperList(jsonArray).get(0);

                    lectureTitleTextView.setText(item.getLecture_Title());
                    // The notes arrive as HTML, so they are rendered as styled text and the tags
                    // are not shown.
                    lectureNoteDescriptionTextView.setText(Html.fromHtml(item.getNotes()));

                    // The card and each of its rows start hidden and show only for what the note has.
                    if (!item.getPdf().isEmpty()) {
                        // Only the file name is shown: a pdf path ending in /notes/week1.pdf shows
                        // week1.pdf.
                        attachedPdfTextView.setText(Uri.parse(item.getPdf()).getLastPathSegment());
                        attachedPdfTextView.setVisibility(View.VISIBLE);
                        viewLectureFileTextView.setVisibility(View.VISIBLE);
                        attachedFilesCardView.setVisibility(View.VISIBLE);
                        // The address is read again at tap time and handed to whichever app the
                        // system picks for viewing it.
                        viewLectureFileTextView.setOnClickListener(v ->
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getPdf()))));
                    }
                    // This check does not depend on the pdf check, so a note with both files shows
                    // both rows in the same card.
                    if (!item.getNotes_Image().isEmpty()) {
                        attachedImageTextView.setText(Uri.parse(item.getNotes_Image()).getLastPathSegment());
                        attachedImageTextView.setVisibility(View.VISIBLE);
                        viewLectureImageTextView.setVisibility(View.VISIBLE);
                        attachedFilesCardView.setVisibility(View.VISIBLE);
                        viewLectureImageTextView.setOnClickListener(v -> {
                            // The image opens in ImageActivity, which gets the image address and
                            // the lecture title as its image and title extras.
                            Intent intent = new Intent(LectureDetailActivity.this, ImageActivity.class);
                            intent.putExtra("image", item.getNotes_Image());
                            intent.putExtra("title", item.getLecture_Title());
                            startActivity(intent);
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                        });
                    }
                    // hide keeps the dialog object, so onPause can still dismiss it later.
                    loader.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // execute gets the address as a one-element array. A missing extra makes that element
        // null.
        String[] uri = {getIntent().getStringExtra("url")};
        asyncTask.execute(uri);
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition must come after the finish that super triggers, so the
        // right-slide pair replaces the default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it plays the same exit animation as the back
        // key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This closes the loading dialog whenever the screen is paused, including when the user
        // leaves before the request finishes.
        loader.dismiss();
    }
}
