/*
 * Connects a PublicQuestionsAdapter.MyViewHolder to its row views. The constructor finds the title
 * text and the card by id in the source view and stores them in the holder's fields. unbind nulls
 * those fields and the stored holder, and can run only once per binding.
 */
package com.lornemex.studentsms.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

@SuppressLint("VisibleForTests")
public class PublicQuestionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PublicQuestionsAdapter.MyViewHolder target;

  @UiThread
  public PublicQuestionsAdapter$MyViewHolder_ViewBinding(PublicQuestionsAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error when the id is absent or the view has another type,
    // and the quoted field name appears in that error.
    target.publicQuestionTitle = Utils.findRequiredViewAsType(source, R.id.public_question_title, "field 'publicQuestionTitle'", TextView.class);
    target.publicQuestionCardView = Utils.findRequiredViewAsType(source, R.id.public_question_CardView, "field 'publicQuestionCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicQuestionsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target right after the check is what makes any later unbind call throw.
    this.target = null;

    target.publicQuestionTitle = null;
    target.publicQuestionCardView = null;
  }
}
