/*
 * Shows a public question's message list in a RecyclerView with a text box underneath, keeps the
 * newest item in view, and switches the action icons as the user types. onCreate attaches a
 * vertical layout manager and the adapter, then registers two listeners that last as long as the
 * views. A layout listener scrolls to the end when the list's bottom edge moves up, and a text
 * watcher swaps the attachment and microphone icons for a send icon.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.adapter.PublicQuestionDetailsAdapter;

public class PublicQuestionDetailsActivity extends AppCompatActivity {

    @BindView(R.id.public_question_details_RecyclerView)
    RecyclerView publicQuestionDetailsRecyclerView;
    @BindView(R.id.public_question_message_EditText)
    EditText publicQuestionMessageEditText;
    @BindView(R.id.file_ImageView)
    ImageView fileImageView;
    @BindView(R.id.mic_ImageView)
    ImageView micImageView;
    @BindView(R.id.send_ImageView)
    ImageView sendImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_question_details);
        ButterKnife.bind(this);

        //recyclerView
        publicQuestionDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        publicQuestionDetailsRecyclerView.setAdapter(new PublicQuestionDetailsAdapter(this));

        scrollRecyclerViewToBottom();

        toggleVisibilityOfSendView();
    }


    /**
     * Registered once from onCreate; each later shrink of the list triggers its own delayed
     * scroll.
     */
    private void  scrollRecyclerViewToBottom(){
        publicQuestionDetailsRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // the list got shorter (e.g. keyboard shown), keep the last item visible
                if (bottom < oldBottom) {
                    // Waits 100 ms so the scroll runs after the resized layout has settled, aiming
                    // at the adapter's last position at that moment.
                    publicQuestionDetailsRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            publicQuestionDetailsRecyclerView.smoothScrollToPosition(publicQuestionDetailsRecyclerView.getAdapter().getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });

    }

    /**
     * After every edit exactly one group is visible: either the file and mic icons, or the send
     * icon.
     */
    private void toggleVisibilityOfSendView() {
        publicQuestionMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, deleting the last character leaves empty text and brings back file
                // and mic; typing any single character hides them and shows send.
                if (editable == null || editable.length() <= 0) {
                    fileImageView.setVisibility(View.VISIBLE);
                    micImageView.setVisibility(View.VISIBLE);
                    sendImageView.setVisibility(View.GONE);
                }else{
                    fileImageView.setVisibility(View.GONE);
                    micImageView.setVisibility(View.GONE);
                    sendImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
