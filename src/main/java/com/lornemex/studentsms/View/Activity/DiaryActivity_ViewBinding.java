/*
 * Binds and clears DiaryActivity's empty-state text view. The constructors look up
 * no_diary_TextView in the given view or in the window's decor view, and unbind nulls the field.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class DiaryActivity_ViewBinding implements Unbinder {
  private DiaryActivity target;

  public DiaryActivity_ViewBinding(DiaryActivity target) {
    // Uses the whole window as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryActivity_ViewBinding(DiaryActivity target, View source) {
    this.target = target;

    target.noDiaryTextView = Utils.findRequiredViewAsType(source, R.id.no_diary_TextView, "field 'noDiaryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DiaryActivity target = this.target;
    // A second unbind call throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDiaryTextView = null;
  }
}
