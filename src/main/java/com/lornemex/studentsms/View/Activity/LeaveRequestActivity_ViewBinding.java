/*
 * Connects LeaveRequestActivity's nine ButterKnife fields to views found under a root view and
 * sets them to null on unbind. The fields are three TextInputLayouts, five EditTexts and the
 * submit button. Without a root, the one-argument constructor searches the activity window's decor
 * view.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;
import com.google.android.material.textfield.TextInputLayout;

public class LeaveRequestActivity_ViewBinding implements Unbinder {
  private LeaveRequestActivity target;

  public LeaveRequestActivity_ViewBinding(LeaveRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveRequestActivity_ViewBinding(LeaveRequestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or its view is not the
    // expected type. A layout change that drops one of these views therefore fails at binding
    // time, not later when the field is used.
    target.startDateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.start_date_TextInputLayout, "field 'startDateTextInputLayout'", TextInputLayout.class);
    target.endDateTextInputLayout = Utils.findRequiredViewAsType(source, R.id.end_date_TextInputLayout, "field 'endDateTextInputLayout'", TextInputLayout.class);
    target.noOfDaysTextInputLayout = Utils.findRequiredViewAsType(source, R.id.no_of_days_TextInputLayout, "field 'noOfDaysTextInputLayout'", TextInputLayout.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'edTitle'", EditText.class);
    target.edDescription = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'edDescription'", EditText.class);
    target.edDays = Utils.findRequiredViewAsType(source, R.id.txtDays, "field 'edDays'", EditText.class);
    target.edStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'edStartDate'", EditText.class);
    target.edEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'edEndDate'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitButton'", Button.class);
  }

  @Override
  public void unbind() {
    LeaveRequestActivity target = this.target;
    // Unbinding twice throws; the target reference is cleared first, so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset to null, so the activity no longer holds references to these
    // views.
    target.startDateTextInputLayout = null;
    target.endDateTextInputLayout = null;
    target.noOfDaysTextInputLayout = null;
    target.edTitle = null;
    target.edDescription = null;
    target.edDays = null;
    target.edStartDate = null;
    target.edEndDate = null;
    target.submitButton = null;
  }
}
