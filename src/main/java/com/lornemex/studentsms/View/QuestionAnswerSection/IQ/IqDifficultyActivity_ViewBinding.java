/*
 * Assigns the difficulty RecyclerView of an IqDifficultyActivity from its view tree and drops it
 * again on unbind.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqDifficultyActivity_ViewBinding implements Unbinder {
  private IqDifficultyActivity target;

  public IqDifficultyActivity_ViewBinding(IqDifficultyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookup fails with an exception naming the field when the id is absent from source.
   */
  public IqDifficultyActivity_ViewBinding(IqDifficultyActivity target, View source) {
    this.target = target;

    target.iqDifficultyRecyclerView = Utils.findRequiredViewAsType(source, R.id.iq_difficulty_recyclerview, "field 'iqDifficultyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IqDifficultyActivity target = this.target;
    // A second unbind finds the target already nulled and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iqDifficultyRecyclerView = null;
  }
}
