/*
 * Shows leave requests in a RecyclerView. onCreateViewHolder inflates adapter_leave_detail, and
 * the holder finds its four text views once. onBindViewHolder copies the ListMapper at each
 * position into those views, with no labels and no click handling. The list passed in is kept by
 * reference and read for every count and bind.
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
 * Shows one row per leave request: title, description, start date and status.
 */
public class LeaveDetailAdapter extends RecyclerView.Adapter<LeaveDetailAdapter.MyViewHolder> {

    private List<ListMapper> list;

    /**
     * Only the list is stored; the context and activity arguments are not kept.
     */
    public LeaveDetailAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_leave_detail, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ListMapper objData = list.get(position);

        // Values are shown as given: the status text and the start date appear exactly as they
        // come from the data, with no prefix or formatting.
        holder.leaveTitle.setText(objData.getLeaveTitle());
        holder.leaveDescription.setText(objData.getLeaveDescription());
        holder.startDate.setText(objData.getStartDate());
        holder.status.setText(objData.getStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView leaveTitle;
        public TextView leaveDescription;
        public TextView startDate;
        public TextView status;

        /**
         * Looked up once per holder. RecyclerView reuses the holder for other positions, and only
         * onBindViewHolder changes its text.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            leaveTitle = itemView.findViewById(R.id.leave_title_textview);
            leaveDescription = itemView.findViewById(R.id.leave_description_textview);
            startDate = itemView.findViewById(R.id.start_date_textview);
            status = itemView.findViewById(R.id.status_textview);
        }
    }
}
