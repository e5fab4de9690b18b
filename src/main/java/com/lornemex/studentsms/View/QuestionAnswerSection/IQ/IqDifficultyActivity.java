package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;

/**
 * Screen of the IQ difficulty levels. The app has no source of levels, so the list stays empty.
 */
public class IqDifficultyActivity extends AppCompatActivity {

    @BindView(R.id.iq_difficulty_recyclerview)
    RecyclerView iqDifficultyRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iq_difficulty);
        ButterKnife.bind(this);

        iqDifficultyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
