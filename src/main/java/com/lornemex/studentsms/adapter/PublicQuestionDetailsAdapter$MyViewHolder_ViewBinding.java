/*
 * Binds the single message TextView of PublicQuestionDetailsAdapter.MyViewHolder by id and clears
 * it on unbind; a second unbind throws.
 */
package com.lornemex.studentsms.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class PublicQuestionDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PublicQuestionDetailsAdapter.MyViewHolder target;

  public PublicQuestionDetailsAdapter$MyViewHolder_ViewBinding(PublicQuestionDetailsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Fails with the quoted field description if the row layout lacks the id or holds another type
    // of view there.
    target.publicQuestionDetailsMessage = Utils.findRequiredViewAsType(source, R.id.public_question_details_message, "field 'publicQuestionDetailsMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicQuestionDetailsAdapter.MyViewHolder target = this.target;
    // The null check makes a repeated unbind throw, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicQuestionDetailsMessage = null;
  }
}
