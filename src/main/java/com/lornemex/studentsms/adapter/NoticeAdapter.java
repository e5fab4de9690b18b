/*
 * Lists notices in a RecyclerView and opens NoticeDetailActivity on tap. Each bind sets the title,
 * the publish date and the HTML description from the ListMapper at that position. It also sets a
 * click listener that passes that item's url as the url extra. The activity given to the
 * constructor is kept for launching and for the transition.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.NoticeDetailActivity;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

/**
 * Lists notices and opens the matching detail page when a row is tapped.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.MyViewHolder> {

    private List<ListMapper> list;
    /**
     * Needed for its Application context, which launches the detail screen, and for
     * overridePendingTransition after each launch.
     */
    private Activity mActivity;

    public NoticeAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_notice, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ListMapper objData = list.get(position);

        holder.noticeTitle.setText(objData.getNotice_Title());
        // The publish date is shown exactly as it comes from the data, with no label or
        // reformatting.
        holder.noticeDate.setText(objData.getPublish_Date());
        // Descriptions are parsed as HTML, so markup in the notice text shows as styling and not
        // as tags.
        holder.noticeDescription.setText(Html.fromHtml(objData.getNotice_Description()));

        // A new listener is set on every bind and captures objData, so a recycled row opens the
        // notice it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent starts from the Application context, which requires
                // FLAG_ACTIVITY_NEW_TASK. Together with FLAG_ACTIVITY_MULTIPLE_TASK, each tap
                // starts the detail screen in a new task.
                Intent intent = new
                        Intent().setClass(mActivity.getApplication(), NoticeDetailActivity.class);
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

        public TextView noticeTitle;
        public TextView noticeDate;
        public TextView noticeDescription;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The three ids are looked up in adapter_notice, and each view is found once per
            // holder.
            noticeTitle = itemView.findViewById(R.id.TitleTV);
            noticeDate = itemView.findViewById(R.id.dateTV);
            noticeDescription = itemView.findViewById(R.id.DescriptionTV);
        }
    }
}
