package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;

/**
 * Screen of the IQ categories. The app has no source of categories, so it shows its empty-state
 * view in place of the list.
 */
public class IqCategoriesActivity extends AppCompatActivity {

    @BindView(R.id.iq_categories_RecyclerView)
    RecyclerView iqCategoriesRecyclerView;
    @BindView(R.id.no_categories_available_RelativeLayout)
    RelativeLayout noCategoriesAvailableRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iq_categories);
        ButterKnife.bind(this);

        iqCategoriesRecyclerView.setVisibility(View.GONE);
        noCategoriesAvailableRelativeLayout.setVisibility(View.VISIBLE);
    }
}
