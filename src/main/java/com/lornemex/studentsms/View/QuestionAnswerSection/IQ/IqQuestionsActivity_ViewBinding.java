/*
 * Binds the frame and the Next and Result buttons of an IqQuestionsActivity from its view tree,
 * and nulls them on unbind so the activity stops referencing those views.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqQuestionsActivity_ViewBinding implements Unbinder {
  private IqQuestionsActivity target;

  public IqQuestionsActivity_ViewBinding(IqQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IqQuestionsActivity_ViewBinding(IqQuestionsActivity target, View source) {
    this.target = target;

    // Each lookup casts the view found by id to the field's type and fails, naming the field, when
    // the id is not present in source.
    target.iqQuestionNextButton = Utils.findRequiredViewAsType(source, R.id.iq_questions_next_Button, "field 'iqQuestionNextButton'", Button.class);
    target.iqQuestionsFrameLayout = Utils.findRequiredViewAsType(source, R.id.iq_questions_FrameLayout, "field 'iqQuestionsFrameLayout'", FrameLayout.class);
    target.iqQuestionsResultButton = Utils.findRequiredViewAsType(source, R.id.iq_questions_result_Button, "field 'iqQuestionsResultButton'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the target field be cleared before the views are released.
    IqQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iqQuestionNextButton = null;
    target.iqQuestionsFrameLayout = null;
    target.iqQuestionsResultButton = null;
  }
}
