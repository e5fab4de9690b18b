/*
 * Binds the six annotated views of a complaint reply holder. The constructor looks each id up in
 * the given row view and fails through the library helper when a view is missing or has the wrong
 * type. Unbind clears those holder fields and may run only once per binding.
 */
package com.lornemex.studentsms.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class ComplaintsReportDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ComplaintsReportDetailsAdapter.MyViewHolder target;

  /**
   * Called through ButterKnife.bind with the holder and its row view; each quoted field name is
   * used in the error message of a failed lookup.
   */
  public ComplaintsReportDetailsAdapter$MyViewHolder_ViewBinding(ComplaintsReportDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.detailUserTeacherImageView = Utils.findRequiredViewAsType(source, R.id.detail_user_teacher_ImageView, "field 'detailUserTeacherImageView'", ImageView.class);
    target.detailUserStudentImageView = Utils.findRequiredViewAsType(source, R.id.detail_user_student_ImageView, "field 'detailUserStudentImageView'", ImageView.class);
    target.detailComplaintMessageTextView = Utils.findRequiredViewAsType(source, R.id.detail_complaint_message_TextView, "field 'detailComplaintMessageTextView'", TextView.class);
    target.detailComplaintPostedByTextView = Utils.findRequiredViewAsType(source, R.id.detail_complaint_posted_by_TextView, "field 'detailComplaintPostedByTextView'", TextView.class);
    target.detailComplaintRelativeLayout = Utils.findRequiredViewAsType(source, R.id.detail_complaint_RelativeLayout, "field 'detailComplaintRelativeLayout'", RelativeLayout.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_TextView, "field 'statusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplaintsReportDetailsAdapter.MyViewHolder target = this.target;
    // The target is copied and then cleared before the fields are nulled, so a second unbind
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailUserTeacherImageView = null;
    target.detailUserStudentImageView = null;
    target.detailComplaintMessageTextView = null;
    target.detailComplaintPostedByTextView = null;
    target.detailComplaintRelativeLayout = null;
    target.statusTextView = null;
  }
}
