/*
 * Performs the ButterKnife view injection for IqQuestionsFragment. The constructor looks up each
 * view by id in the inflated layout and assigns it to the fragment's field, and unbind clears
 * those fields again.
 */
package com.lornemex.studentsms.View.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqQuestionsFragment_ViewBinding implements Unbinder {
  private IqQuestionsFragment target;

  public IqQuestionsFragment_ViewBinding(IqQuestionsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type; the description
    // string names the field in that error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_TextView, "field 'timeTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.next_Button, "field 'nextButton'", Button.class);
  }

  @Override
  public void unbind() {
    IqQuestionsFragment target = this.target;
    // Bindings can be cleared only once; target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.timeTextView = null;
    target.progressBar = null;
    target.nextButton = null;
  }
}
