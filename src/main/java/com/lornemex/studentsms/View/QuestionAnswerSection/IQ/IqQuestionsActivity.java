/*
 * Runs a five-step IQ question sequence, swapping a fresh IqQuestionsFragment into one frame for
 * each step and passing it the step index as a string argument. The counter i drives the sequence:
 * Next advances it, and once it reaches 5 the frame is emptied and the Result button replaces
 * Next. The fragment reports back through NextQuestionListener, and each reported value is appended to
 * list, whose size the Result button prints.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Fragment.IqQuestionsFragment;

import java.util.ArrayList;
import java.util.List;

public class IqQuestionsActivity extends AppCompatActivity implements IqQuestionsFragment.NextQuestionListener{
    @BindView(R.id.iq_questions_FrameLayout)
    FrameLayout iqQuestionsFrameLayout;
    @BindView(R.id.iq_questions_next_Button)
    Button iqQuestionNextButton;
    @BindView(R.id.iq_questions_result_Button)
    Button iqQuestionsResultButton;
    /**
     * Index of the step on screen; it starts at 0, so the first fragment gets the argument "0".
     */
    int i=0;
    /**
     * Values received from onNextQuestion, in arrival order; duplicates are kept.
     */
    List  list = new ArrayList();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iq_questions);
        ButterKnife.bind(this);

        //toolbar
        getSupportActionBar().setTitle("IQ Test");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        IqQuestionsFragment firstFragment = new IqQuestionsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string", String.valueOf(i));
        firstFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.iq_questions_FrameLayout,firstFragment).commit();

        iqQuestionNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IqQuestionsFragment iqQuestionsFragment = new IqQuestionsFragment();
                i++;
                // Indexes 1 to 4 get a new fragment; for example, from i=4 a click makes i=5,
                // which fails this test and ends the sequence, so steps 0 through 4 are shown in
                // all.
                if (i<5){
                    System.out.println("value of i"+i);
                    Bundle bundle = new Bundle();
                    bundle.putString("string", String.valueOf(i));
                    iqQuestionsFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.iq_questions_FrameLayout,iqQuestionsFragment).commit();
                }else {

                    iqQuestionNextButton.setVisibility(View.GONE);
                    iqQuestionsResultButton.setVisibility(View.VISIBLE);

                    // Removes whatever fragment sits in the frame, so no question stays visible
                    // beside the Result button.
                    getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.iq_questions_FrameLayout)).commit();

                    FragmentManager fm= getSupportFragmentManager();
                    for (int j = 0; j < fm.getBackStackEntryCount(); ++j) {
                        fm.popBackStack();
                    }

                }
             }
        });

        iqQuestionsResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("size of list" +list.size());
            }
        });
    }

    @Override
    public void onNextQuestion(String position) {
        list.add(position);
        System.out.println("size of list" +list.size());
        Toast.makeText(this, "Data from "+position, Toast.LENGTH_SHORT).show();
        // Index 4 is the last step, so its report relabels the Next button before the click that
        // ends the sequence.
        if (position.equalsIgnoreCase(String.valueOf(4))){
            iqQuestionNextButton.setText("Finis do");

        }

    }
    /**
     * The toolbar's up arrow is routed through onBackPressed so it gets the same exit animation as
     * the Back key.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the slide-right animation applies to this activity's
        // exit.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

}
