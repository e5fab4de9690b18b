/*
 * Shows one attendance record per row of a RecyclerView. Each row is inflated from the attendance
 * report layout, and binding writes the date and day text. It then turns the record's absent and
 * late flags into "Absent"/"Present" and "Yes"/"No". Absent rows draw all four texts in the
 * chocolate color and other rows in black, so a recycled row never keeps the color of its previous
 * record.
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

public class AttendanceReportAdapter extends RecyclerView.Adapter<AttendanceReportAdapter.MyViewHolder> {


    private List<ListMapper> list;
    private Context mContext;
    private Activity mActivity;

    public AttendanceReportAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_attendance_report, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The record is taken at the holder's layout position, not from the position argument;
        // both index the list passed to the constructor.
        final int pos = holder.getLayoutPosition();
        final ListMapper objData = list.get(pos);

        try {
            holder.txtDate.setText(objData.getnDate());
            holder.txtDay.setText(objData.getnDay());

            // The flags arrive as strings and are parsed as integers: 1 marks absent and any other
            // number present. A null or non-numeric flag throws, and the catch below leaves the
            // row with only the date and day updated.
            if (Integer.parseInt(objData.getAbsent()) == 1) {
                holder.txtAttendance.setText("Absent");
                holder.txtDate.setTextColor(mContext.getResources().getColor(R.color.chocolate));
                holder.txtAttendance.setTextColor(mContext.getResources().getColor(R.color.chocolate));
                holder.txtDay.setTextColor(mContext.getResources().getColor(R.color.chocolate));
                holder.txtLate.setTextColor(mContext.getResources().getColor(R.color.chocolate));


            } else {
                holder.txtAttendance.setText("Present");
                holder.txtDate.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.txtAttendance.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.txtDay.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.txtLate.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            // Same parsing for the late flag: 1 shows "Yes", any other number "No".
            if (Integer.parseInt(objData.getLate()) == 1) {
                holder.txtLate.setText("Yes");
            } else {
                holder.txtLate.setText("No");
            }

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so the count follows the list object the adapter holds;
        // that list must not be null.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtDate;
        public TextView txtDay;
        public TextView txtAttendance;
        public TextView txtEarly;
        public TextView txtLate;


        /**
         * Each view is looked up once per holder, so binding only sets text and colors.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            txtDay = itemView.findViewById(R.id.txtDay);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtAttendance = itemView.findViewById(R.id.txtAttend);
            txtLate = itemView.findViewById(R.id.txtLate);


        }
    }
}
