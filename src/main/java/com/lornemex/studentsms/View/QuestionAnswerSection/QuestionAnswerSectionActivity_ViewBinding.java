/*
 * Connects the question-answer activity's three card view fields to views found by id and sets
 * them back to null on unbind.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class QuestionAnswerSectionActivity_ViewBinding implements Unbinder {
  private QuestionAnswerSectionActivity target;

  @UiThread
  public QuestionAnswerSectionActivity_ViewBinding(QuestionAnswerSectionActivity target) {
    // With no root view given, the search uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAnswerSectionActivity_ViewBinding(QuestionAnswerSectionActivity target,
      View source) {
    this.target = target;

    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view_1, "field 'cardView1'", CardView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.card_view_2, "field 'cardView2'", CardView.class);
    target.cardView3 = Utils.findRequiredViewAsType(source, R.id.card_view_3, "field 'cardView3'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerSectionActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView1 = null;
    target.cardView2 = null;
    target.cardView3 = null;
  }
}
