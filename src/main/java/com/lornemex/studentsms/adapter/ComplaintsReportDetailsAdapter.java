/*
 * Lists the reply messages of one complaint thread. Each row shows a round badge marking a teacher
 * or student poster, the message text and the poster name. The holder binds its views through
 * ButterKnife when it is created, and onBindViewHolder passes the position to the holder's bind
 * method, which reads the adapter's reply list directly. Only the three-argument constructor sets
 * that list, and getItemCount and bind both need it non-null.
 */
package com.lornemex.studentsms.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.model.TeacherStudentAllReplyMessages;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsDetailsActivity;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

public class ComplaintsReportDetailsAdapter extends RecyclerView.Adapter<ComplaintsReportDetailsAdapter.MyViewHolder> {

    Context context;
    private List<TeacherStudentAllReplyMessages> teacherStudentAllReplyMessagesList;
    private ComplaintsDetailsActivity complaintsDetailsActivity;

    /**
     * Sets only the context; the reply list stays null with this constructor.
     */
    public ComplaintsReportDetailsAdapter(Context context) {
        this.context = context;
    }

     public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.detail_user_teacher_ImageView)
        ImageView detailUserTeacherImageView;
        @BindView(R.id.detail_user_student_ImageView)
        ImageView detailUserStudentImageView;
         @BindView(R.id.detail_complaint_message_TextView)
         TextView detailComplaintMessageTextView;
         @BindView(R.id.detail_complaint_posted_by_TextView)
         TextView detailComplaintPostedByTextView;
         @BindView(R.id.detail_complaint_RelativeLayout)
         RelativeLayout detailComplaintRelativeLayout;
         @BindView(R.id.status_TextView)
         public TextView statusTextView;

         public MyViewHolder(View view) {
             super(view);
             ButterKnife.bind(this, view);
         }

         /**
          * Both badges are rebuilt on every bind with one random Material color, so a row's badge
          * color can change each time it is rebound.
          */
         public void bind(final int position){

             ColorGenerator generator = ColorGenerator.MATERIAL;
             int color = generator.getRandomColor();

             TextDrawable teacherBadge = TextDrawable.builder()
                     .beginConfig()
                     .fontSize(20)
                     .withBorder(4)
                     .endConfig()
                     .buildRound("Teacher", color);

             TextDrawable studentBadge = TextDrawable.builder()
                     .beginConfig()
                     .fontSize(20)
                     .withBorder(4)
                     .endConfig()
                     .buildRound("Student", color);

             // String.valueOf turns a null user type into the text "null", which falls to the
             // default case instead of throwing in the switch.
             String userType = String.valueOf(teacherStudentAllReplyMessagesList.get(position).getUserType());

             // Matching is case-sensitive: only exactly "teacher" or "student" shows a badge, so
             // "Teacher" goes to the default case.
             switch (userType) {
                 case "teacher":
                     detailUserTeacherImageView.setVisibility(View.VISIBLE);
                     detailUserStudentImageView.setVisibility(View.GONE);
                     detailUserTeacherImageView.setImageDrawable(teacherBadge);
                     detailComplaintPostedByTextView.setGravity(Gravity.START);
                     break;
                 case "student":
                     detailUserStudentImageView.setVisibility(View.VISIBLE);
                     detailUserTeacherImageView.setVisibility(View.GONE);
                     detailUserStudentImageView.setImageDrawable(studentBadge);
                     // Student rows align the poster name to the end; teacher rows set it back
                     // to the start, so a recycled holder keeps neither.
                     detailComplaintPostedByTextView.setGravity(Gravity.END);
                     break;
                 // Unknown types hide both badges but do not set the poster gravity, so it stays
                 // as the recycled row left it.
                 default:
                     detailUserTeacherImageView.setVisibility(View.GONE);
                     detailUserStudentImageView.setVisibility(View.GONE);
                     break;
             }

             // Message and poster text are set after the switch for every user type, so rows with
             // unknown types still show them.
             detailComplaintMessageTextView.setText(teacherStudentAllReplyMessagesList.get(position).getMessage());
             detailComplaintPostedByTextView.setText(teacherStudentAllReplyMessagesList.get(position).getPostedBy());
         }
     }

    /**
     * Sets the reply list that bind and getItemCount read. The list is kept by reference, so later
     * changes to it show once the adapter is notified.
     */
    public ComplaintsReportDetailsAdapter(Context context, List<TeacherStudentAllReplyMessages> teacherStudentAllReplyMessagesList,
                                          ComplaintsDetailsActivity complaintsDetailsActivity) {
        this.context = context;
        this.teacherStudentAllReplyMessagesList = teacherStudentAllReplyMessagesList;
        this.complaintsDetailsActivity = complaintsDetailsActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_complaints_report_details_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
         // Binding is handed to the holder, which reads the list entry at this position.
         holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return teacherStudentAllReplyMessagesList.size();
    }
}
