/*
 * Lists public questions in a RecyclerView and opens an AddPublicQuestionFragment dialog when the
 * floating action button is tapped. The activity is its own click listener and dispatches on the
 * view id. The empty-state text is hidden on every creation, whatever the adapter holds.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Fragment.AddPublicQuestionFragment;
import com.lornemex.studentsms.adapter.PublicQuestionsAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PublicQuestionsActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.public_questions_RecyclerView)
    RecyclerView publicQuestionsRecyclerView;
    @BindView(R.id.public_questions_FAB)
    FloatingActionButton publicQuestionsFAB;
    @BindView(R.id.no_public_questions_TextView)
    TextView noPublicQuestionsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_questions);
        ButterKnife.bind(this);

        // add onClick Listener on publicQuestionsFAB
        publicQuestionsFAB.setOnClickListener(this);

        noPublicQuestionsTextView.setVisibility(View.GONE);
        publicQuestionsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        publicQuestionsRecyclerView.setAdapter(new PublicQuestionsAdapter(this));
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view.getId() == R.id.public_questions_FAB) {
            showDialogToAddPublicQuestion();
        }
    }

    /**
     * Uses the platform fragment manager, so the tag lookup sees only fragments added through it.
     */
    private void showDialogToAddPublicQuestion() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("addPublicQuestionsFragment");
        // Drops a dialog still registered under the same tag, so two copies are not stacked.
        if (fragment != null) {
            transaction.remove(fragment);
        }
        // Putting the transaction on the back stack lets Back dismiss the dialog and undo the
        // removal in one step.
        transaction.addToBackStack(null);

        AddPublicQuestionFragment addPublicQuestionFragment = new AddPublicQuestionFragment();
        // show adds the dialog under the tag to this transaction and commits it.
        addPublicQuestionFragment.show(transaction, "addPublicQuestionsFragment");
    }

}
