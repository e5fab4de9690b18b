/*
 * Holds the four profile text views as final public fields, set once by the protected constructor
 * from views a subclass has already found, so a binding never points at other views later.
 */
package com.lornemex.studentsms.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout activity_student_profile: the text views of the student's name, phone,
 * email and address.
 */
public abstract class ActivityStudentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvAddress;

  /**
   * Passes the component, root and local field count up to ViewDataBinding before it stores the
   * views.
   */
  protected ActivityStudentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvPhone, TextView tvEmail, TextView tvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvEmail = tvEmail;
    this.tvAddress = tvAddress;
  }
}
