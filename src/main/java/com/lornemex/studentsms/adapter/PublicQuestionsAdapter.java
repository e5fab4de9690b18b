/*
 * Shows a fixed list of ten rows in a RecyclerView, each titled with its position number. Tapping
 * a row's card shows a short toast and opens PublicQuestionDetailsActivity. The context passed in
 * is used for inflating rows, showing the toast and starting the activity.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection.PublicQuestionDetailsActivity;

public class PublicQuestionsAdapter extends RecyclerView.Adapter<PublicQuestionsAdapter.MyViewHolder> {

    Context context;

    public PublicQuestionsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_public_questions_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data, so positions run from 0 to 9.
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.public_question_title)TextView publicQuestionTitle;
        @BindView(R.id.public_question_CardView)CardView publicQuestionCardView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // The annotated fields are null until this call fills them, so it has to come before
            // the click listener is set on the card.
            ButterKnife.bind(this,itemView);

            publicQuestionCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Toast.makeText(context, "ready to race", Toast.LENGTH_SHORT).show();
                    // The intent carries no extras, so the opened screen is not told which row was
                    // tapped.
                    context.startActivity(new Intent(context, PublicQuestionDetailsActivity.class));

                }
            });


        }

        public void bind (int position){

            // The title shows the zero-based position, so the first row reads 0.
            publicQuestionTitle.setText(String.valueOf(position));


        }
    }
}
