/*
 * Lists lecture notes in a RecyclerView and opens LectureDetailActivity on tap. Each bind fills
 * the title, subject and date from the ListMapper at that position. It also sets a click listener
 * that passes that item's url as the url extra, which LectureDetailActivity then fetches. The
 * activity given to the constructor is kept for launching and for the transition.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.LectureDetailActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

/**
 * Lists lecture notes and opens the matching detail page when a row is tapped.
 */
public class LectureAdapter extends RecyclerView.Adapter<LectureAdapter.MyViewHolder> {

    private List<ListMapper> list;
    /**
     * Needed for its Application context, which launches the detail screen, and for
     * overridePendingTransition after each launch.
     */
    private Activity mActivity;

    public LectureAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lecture, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ListMapper objData = list.get(position);

        holder.lectureTitle.setText(objData.getLecture_Title());
        holder.subjectName.setText(objData.getSubjectName());
        holder.lectureDate.setText(objData.getDate());

        // A new listener is set on every bind and captures objData, so a recycled row opens the
        // item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent starts from the Application context, which requires
                // FLAG_ACTIVITY_NEW_TASK. Together with FLAG_ACTIVITY_MULTIPLE_TASK, each tap
                // starts the detail screen in a new task.
                Intent intent = new
                        Intent().setClass(mActivity.getApplication(), LectureDetailActivity.class);
                intent.putExtra("url", objData.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                mActivity.getApplication().startActivity(intent);
                // The left-slide pair is applied through the list's activity right after the
                // launch.
                mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView lectureTitle;
        public TextView subjectName;
        public TextView lectureDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            // TitleTV, subjectTV and dateTV are ids in adapter_lecture; NewsAdapter and
            // NoticeAdapter look up some of the same ids in their own layouts.
            lectureTitle = itemView.findViewById(R.id.TitleTV);
            subjectName = itemView.findViewById(R.id.subjectTV);
            lectureDate = itemView.findViewById(R.id.dateTV);
        }
    }
}
