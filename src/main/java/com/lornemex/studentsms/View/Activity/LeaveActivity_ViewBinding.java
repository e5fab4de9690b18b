/*
 * Connects LeaveActivity's three ButterKnife fields to views in its layout and sets them back to
 * null on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LeaveActivity_ViewBinding implements Unbinder {
  private LeaveActivity target;

  public LeaveActivity_ViewBinding(LeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveActivity_ViewBinding(LeaveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.leaveRequestsRecyclerView = Utils.findRequiredViewAsType(source, R.id.leave_requests_recycler_view, "field 'leaveRequestsRecyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
    target.addLeaveRequestFAB = Utils.findRequiredViewAsType(source, R.id.add_leave_request_FAB, "field 'addLeaveRequestFAB'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    LeaveActivity target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaveRequestsRecyclerView = null;
    target.emptyTextView = null;
    target.addLeaveRequestFAB = null;
  }
}
