/*
 * Connects the seven view fields of LoginActivity to their views by id and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root, so it must
 * run after setContentView. Each lookup fails with the quoted field name if the id is missing or
 * the view has another type.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;
import com.google.android.material.textfield.TextInputLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates to the two-argument form with the whole window as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.nameTI = Utils.findRequiredViewAsType(source, R.id.name_text_input, "field 'nameTI'", TextInputLayout.class);
    target.passwordTI = Utils.findRequiredViewAsType(source, R.id.password_text_input, "field 'passwordTI'", TextInputLayout.class);
    target.codeTI = Utils.findRequiredViewAsType(source, R.id.code_text_input, "field 'codeTI'", TextInputLayout.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.btnRecover = Utils.findRequiredViewAsType(source, R.id.btnRecover, "field 'btnRecover'", TextView.class);
    target.btnSignInQr = Utils.findRequiredViewAsType(source, R.id.btnSignInQr, "field 'btnSignInQr'", Button.class);
    target.loginCheck = Utils.findRequiredViewAsType(source, R.id.checkBoxLogin, "field 'loginCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws. target is cleared first so later calls hit this check, then the
    // fields are nulled so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTI = null;
    target.passwordTI = null;
    target.codeTI = null;
    target.btnSignIn = null;
    target.btnRecover = null;
    target.btnSignInQr = null;
    target.loginCheck = null;
  }
}
