/*
 * Each row is built from the context given to the constructor: onCreateViewHolder inflates
 * adapter_public_question_details_item with it. The holder binds its message view through
 * ButterKnife, and onBindViewHolder passes the position to the holder's bind method, which writes
 * the text.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;

/**
 * Adapter that always shows ten rows whose text is the row index, like PublicQuestionsAdapter; it
 * holds no data list of its own.
 */
public class PublicQuestionDetailsAdapter extends RecyclerView.Adapter<PublicQuestionDetailsAdapter.MyViewHolder> {

    Context context;

    public PublicQuestionDetailsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context and not the parent's, so that context decides which
        // theme the rows use.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_public_question_details_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.public_question_details_message)TextView publicQuestionDetailsMessage;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // ButterKnife fills publicQuestionDetailsMessage here, once per holder, through the
            // matching MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {

            // The row at position 3 shows 3; with a count of ten, positions run from 0 to 9.
            publicQuestionDetailsMessage.setText(String.valueOf(position));
        }
    }
}
