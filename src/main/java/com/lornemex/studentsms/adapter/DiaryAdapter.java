/*
 * Shows a student's diary as one row per period. Each row has a round accent-colored badge with
 * the period number, the teacher and subject names, and the first homework entry of that period.
 * Rows whose homework list is empty or null hide the homework block and show the no-homework text
 * instead. Binding stores each row's homework list in a field shared by all rows, so that field
 * holds whatever the most recent bind wrote.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.model.HomeworkResponse;
import com.lornemex.studentsms.model.StudentDiaryResponse;
import com.amulyakhare.textdrawable.TextDrawable;

import java.util.List;

public class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.MyViewHolder> {


    private List<StudentDiaryResponse> list;
    private Context mContext;
    private Activity mActivity;
    /**
     * Overwritten on each bind and read only within that same bind.
     */
    private List<HomeworkResponse> homeworkResponseList;


    public DiaryAdapter(List<StudentDiaryResponse> list, Context mContext, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_diary, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The record is taken at the holder's layout position rather than from the position
        // argument.
        final int pos = holder.getLayoutPosition();
        final StudentDiaryResponse objData = list.get(pos);

        // Any exception is swallowed and the row stays partly bound; a null homework list shows
        // the no-homework text like an empty one.
        try {
            // A missing period number draws "0" in the badge, in bold white text on the accent
            // color.
            TextDrawable drawable1 = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .bold()
                    .endConfig()
                    .buildRound(objData.getPeriod() != null ? objData.getPeriod() : "0", mContext.getResources().getColor(R.color.colorAccent));

            holder.periodNumberImageView.setImageDrawable(drawable1);
            holder.teacherNameTextView.setText(objData.getTeacherName());

            homeworkResponseList = objData.getHomeworkResponse();

            holder.subjectNameTextView.setText(objData.getSubjectName());

            // Only entry 0 is shown, even when a period has several homework entries; chapter,
            // lesson, page and exercise all come from that one entry.
            if (homeworkResponseList != null && homeworkResponseList.size() > 0) {
                holder.chapterNameTextView.setText(homeworkResponseList.get(0).getChapter());
                holder.lessonNameTextView.setText(homeworkResponseList.get(0).getLesson());
                holder.pageNumberTextView.setText(homeworkResponseList.get(0).getPage());
                holder.exerciseNumberTextView.setText(homeworkResponseList.get(0).getHomework());

                // Both visibilities are set in each branch, so a recycled row never shows the
                // homework block and the no-homework text together.
                holder.noHomeworkTextView.setVisibility(View.GONE);
                holder.homeworkLinearLayout.setVisibility(View.VISIBLE);
            } else {
                holder.noHomeworkTextView.setVisibility(View.VISIBLE);
                holder.homeworkLinearLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // The size is read on each call; the list passed to the constructor must not be null.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView periodNumberImageView;
        TextView teacherNameTextView;
        TextView subjectNameTextView;
        TextView chapterNameTextView;
        TextView lessonNameTextView;
        TextView pageNumberTextView;
        TextView exerciseNumberTextView;
        TextView noHomeworkTextView;
        LinearLayout homeworkLinearLayout;

        /**
         * Each view is looked up once here; binding then only fills them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            periodNumberImageView = itemView.findViewById(R.id.period_number_textview);
            teacherNameTextView = itemView.findViewById(R.id.teacher_name_textview);
            subjectNameTextView = itemView.findViewById(R.id.subject_name_textview);
            chapterNameTextView = itemView.findViewById(R.id.chapter_name_textview);
            lessonNameTextView = itemView.findViewById(R.id.lesson_name_textview);
            pageNumberTextView = itemView.findViewById(R.id.page_number_textview);
            exerciseNumberTextView = itemView.findViewById(R.id.exercise_number_textview);
            noHomeworkTextView = itemView.findViewById(R.id.no_homework_TextView);
            homeworkLinearLayout = itemView.findViewById(R.id.homework_LinearLayout);
        }
    }
}
