/*
 * Connects the switch-account dialog's eleven view fields to views found by id under a root view,
 * and sets them all back to null on unbind. Under ButterKnife, the fragment's call to
 * ButterKnife.bind(this, view) creates this binding, and that is how the fields become usable in
 * onViewCreated.
 */
package com.lornemex.studentsms.View.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;
import com.google.android.material.textfield.TextInputLayout;

public class SwitchAccountDialogFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the fields; a null value marks the bindings as already cleared.
   */
  private SwitchAccountDialogFragment target;

  @UiThread
  public SwitchAccountDialogFragment_ViewBinding(SwitchAccountDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.accountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.accounts_RecyclerView, "field 'accountsRecyclerView'", RecyclerView.class);
    target.addAccountButton = Utils.findRequiredViewAsType(source, R.id.add_account_button, "field 'addAccountButton'", Button.class);
    target.signInAnotherUserButton = Utils.findRequiredViewAsType(source, R.id.sign_in_another_user_button, "field 'signInAnotherUserButton'", Button.class);
    target.signInAnotherUserCancelButton = Utils.findRequiredViewAsType(source, R.id.sign_in_another_user_cancel_button, "field 'signInAnotherUserCancelButton'", Button.class);
    target.btnSignInQr = Utils.findRequiredViewAsType(source, R.id.btnSignInQr, "field 'btnSignInQr'", Button.class);
    target.switchAccountRelativeLayout = Utils.findRequiredViewAsType(source, R.id.switch_account_RelativeLayout, "field 'switchAccountRelativeLayout'", RelativeLayout.class);
    target.switchAccountLinearLayout = Utils.findRequiredViewAsType(source, R.id.switch_account_LinearLayout, "field 'switchAccountLinearLayout'", LinearLayout.class);
    target.addAccountUsernameEditText = Utils.findRequiredViewAsType(source, R.id.add_account_username_EditText, "field 'addAccountUsernameEditText'", EditText.class);
    target.addAccountPasswordEditText = Utils.findRequiredViewAsType(source, R.id.add_account_password_EditText, "field 'addAccountPasswordEditText'", EditText.class);
    target.addAccountUsernameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.add_account_username_TextInputLayout, "field 'addAccountUsernameTextInputLayout'", TextInputLayout.class);
    target.addAccountPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.add_account_password_TextInputLayout, "field 'addAccountPasswordTextInputLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchAccountDialogFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call throws.
    this.target = null;

    target.accountsRecyclerView = null;
    target.addAccountButton = null;
    target.signInAnotherUserButton = null;
    target.signInAnotherUserCancelButton = null;
    target.btnSignInQr = null;
    target.switchAccountRelativeLayout = null;
    target.switchAccountLinearLayout = null;
    target.addAccountUsernameEditText = null;
    target.addAccountPasswordEditText = null;
    target.addAccountUsernameTextInputLayout = null;
    target.addAccountPasswordTextInputLayout = null;
  }
}
