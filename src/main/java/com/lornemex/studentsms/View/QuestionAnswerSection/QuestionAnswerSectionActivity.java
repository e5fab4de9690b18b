/*
 * Routes each of three cards to its own screen. onCreate binds the cards and sets this activity as
 * their shared click listener, and onClick picks the target activity from the clicked view's id.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.QuestionActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.IQ.IqQuestionsActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection.PublicQuestionsActivity;

/**
 * Hub of the question screens: the IQ test, the public questions and the subject quiz, one card
 * each.
 */
public class QuestionAnswerSectionActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.card_view_1)
    CardView cardView1;
    @BindView(R.id.card_view_2)
    CardView cardView2;
    @BindView(R.id.card_view_3)
    CardView cardView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer_section);
        ButterKnife.bind(this);

        // All three cards share one listener, so a new card needs both a line here and a case in
        // onClick.
        cardView1.setOnClickListener(this);
        cardView2.setOnClickListener(this);
        cardView3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Card 1 opens IqQuestionsActivity, card 2 PublicQuestionsActivity and card 3
        // QuestionActivity; any other id does nothing. No transition is overridden, so the default
        // animation plays.
        switch (view.getId()) {
            case R.id.card_view_1:
                startActivity(new Intent(this, IqQuestionsActivity.class));
                break;
            case R.id.card_view_2:
                startActivity(new Intent(this, PublicQuestionsActivity.class));
                break;
            case R.id.card_view_3:
                startActivity(new Intent(this, QuestionActivity.class));
                break;
        }
    }
}
