/*
 * Shows homework rows in a RecyclerView. onCreateViewHolder inflates adapter_homework_list, and
 * the holder looks up its six text views once. onBindViewHolder then fills them from the
 * ListMapper at that position. The list passed in is kept by reference and read for every count
 * and bind.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

/**
 * Lists assignments with their subject, dates and marks.
 */
public class HomeworkListAdapter extends RecyclerView.Adapter<HomeworkListAdapter.MyViewHolder> {

    private List<ListMapper> list;

    /**
     * Only the list is stored; the context and activity arguments are not kept.
     */
    public HomeworkListAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_homework_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows have no click handling; each bind only sets text.
        final ListMapper objData = list.get(position);

        holder.assignmentName.setText(objData.getAssignment_Name());
        holder.subjectName.setText(objData.getSubjectName());
        // The dates and marks get a label prefix, so a full mark of 100 shows as Full Marks: 100.
        holder.submissionDate.setText("Submission Date: " + objData.getSubmission_Date());
        holder.dueDate.setText("Due Date: " + objData.getDue_Date());
        holder.fullMark.setText("Full Marks: " + objData.getFull_Mark());
        holder.passMark.setText("Pass Marks: " + objData.getPass_Mark());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView assignmentName;
        public TextView subjectName;
        public TextView submissionDate;
        public TextView dueDate;
        public TextView fullMark;
        public TextView passMark;

        /**
         * Views are looked up once per holder and reused whenever RecyclerView recycles the holder
         * for another position.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            assignmentName = itemView.findViewById(R.id.assignment_name_textview);
            subjectName = itemView.findViewById(R.id.subject_name_textview);
            submissionDate = itemView.findViewById(R.id.submission_date_textview);
            dueDate = itemView.findViewById(R.id.due_date_textview);
            fullMark = itemView.findViewById(R.id.full_mark_textview);
            passMark = itemView.findViewById(R.id.pass_mark_textview);
        }
    }
}
