/*
 * Lists timetable entries from ListMapper records in a RecyclerView, each row showing a period
 * name, a subject name and a teacher name. The period value is turned into a word: 1 to 8 become
 * First to Eighth, and any other value becomes N/A. The list is kept by reference, so the row
 * count follows whatever the list holds when getItemCount runs.
 */
package com.lornemex.studentsms.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.mapper.ListMapper;

import java.util.List;

public class RoutineAdapter extends RecyclerView.Adapter<RoutineAdapter.MyViewHolder> {
    private List<ListMapper> list;
    private Context mContext;
    private Activity mActivity;
     /**
      * This field is shared by all binds and is rewritten on each bind before it is read.
      */
     String periodText;


    public RoutineAdapter(List<ListMapper> list, Context mContext, Activity mActivity) {
        this.list = list;
        this.mActivity = mActivity;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_routine,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // The record is chosen by the holder's layout position; the position argument is not read.
        final int layoutPosition = holder.getLayoutPosition();
        final ListMapper objData = list.get(layoutPosition);

        // Any exception here is swallowed and leaves the row with the text of its earlier bind; a
        // null period reads as "null" and shows "N/A".
        try {
            // String.valueOf makes a numeric period and a text period behave the same: 3 and "3"
            // both map to Third, while "03" or 9 map to N/A.
            switch (String.valueOf(objData.getPeriod())){
                case "1":
                    periodText = "First";
                    break;
                case "2":
                    periodText = "Second";
                    break;
                case "3":
                    periodText = "Third";
                    break;
                case "4":
                    periodText = "Fourth";
                    break;
                case "5":
                    periodText = "Fifth";
                    break;
                case "6":
                    periodText = "Sixth";
                    break;
                case "7":
                    periodText = "Seventh";
                    break;
                case "8":
                    periodText = "Eighth";
                    break;
                    default:
                        periodText = "N/A";
                        break;
            }
            holder.period.setText(periodText);
            holder.subject.setText(objData.getSubjectName());
            holder.teacher.setText(objData.getTeacherName());

        }catch (Exception ignored){

        }
    }

    @Override
    public int getItemCount() {
        // A null list would throw here, outside the try block that guards binding.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView period,subject,teacher;
        public LinearLayout subjectLinearLayout;

        /**
         * The child views are looked up once per holder and reused on every bind.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            period = itemView.findViewById(R.id.txtPeriod);
            subject = itemView.findViewById(R.id.txtSubject);
            teacher = itemView.findViewById(R.id.txtTeacher);
            subjectLinearLayout = itemView.findViewById(R.id.subject_LinearLayout);
        }
    }
}
