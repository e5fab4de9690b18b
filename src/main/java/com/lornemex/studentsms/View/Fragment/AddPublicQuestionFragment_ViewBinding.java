/*
 * Binds and clears the two views of AddPublicQuestionFragment. The constructor looks up each view
 * by id in the inflated view and assigns it to the fragment's field; unbind detaches the target
 * and nulls both fields.
 */
package com.lornemex.studentsms.View.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class AddPublicQuestionFragment_ViewBinding implements Unbinder {
  private AddPublicQuestionFragment target;

  public AddPublicQuestionFragment_ViewBinding(AddPublicQuestionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.publicQuestionEditText = Utils.findRequiredViewAsType(source, R.id.public_question_EditText, "field 'publicQuestionEditText'", EditText.class);
    target.postPublicQuestionButton = Utils.findRequiredViewAsType(source, R.id.post_public_question_button, "field 'postPublicQuestionButton'", Button.class);
  }

  @Override
  public void unbind() {
    AddPublicQuestionFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicQuestionEditText = null;
    target.postPublicQuestionButton = null;
  }
}
