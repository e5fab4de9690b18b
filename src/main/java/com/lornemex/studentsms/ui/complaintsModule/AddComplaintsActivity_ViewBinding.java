/*
 * Attaches the two complaint form views to an AddComplaintsActivity and detaches them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType fails if a
 * view id is absent or has the wrong type. unbind nulls the fields and may be called only once.
 */
package com.lornemex.studentsms.ui.complaintsModule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class AddComplaintsActivity_ViewBinding implements Unbinder {
  private AddComplaintsActivity target;

  public AddComplaintsActivity_ViewBinding(AddComplaintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddComplaintsActivity_ViewBinding(AddComplaintsActivity target, View source) {
    this.target = target;

    target.complaintsEditText = Utils.findRequiredViewAsType(source, R.id.complaints_EditText, "field 'complaintsEditText'", EditText.class);
    target.submitComplaintButton = Utils.findRequiredViewAsType(source, R.id.submit_complaint_button, "field 'submitComplaintButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddComplaintsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complaintsEditText = null;
    target.submitComplaintButton = null;
  }
}
