/*
 * Assigns the question list, the add button and the empty-state text of a PublicQuestionsActivity
 * from its view tree, and releases them on unbind. onCreate calls ButterKnife.bind right after
 * setContentView, and every later use of these fields depends on that order.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PublicQuestionsActivity_ViewBinding implements Unbinder {
  private PublicQuestionsActivity target;

  public PublicQuestionsActivity_ViewBinding(PublicQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublicQuestionsActivity_ViewBinding(PublicQuestionsActivity target, View source) {
    this.target = target;

    target.publicQuestionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_questions_RecyclerView, "field 'publicQuestionsRecyclerView'", RecyclerView.class);
    // The FAB is looked up as the Material FloatingActionButton type; a view of another class
    // under this id makes the cast fail.
    target.publicQuestionsFAB = Utils.findRequiredViewAsType(source, R.id.public_questions_FAB, "field 'publicQuestionsFAB'", FloatingActionButton.class);
    target.noPublicQuestionsTextView = Utils.findRequiredViewAsType(source, R.id.no_public_questions_TextView, "field 'noPublicQuestionsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PublicQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; the activity must not use
    // them afterwards.
    target.publicQuestionsRecyclerView = null;
    target.publicQuestionsFAB = null;
    target.noPublicQuestionsTextView = null;
  }
}
