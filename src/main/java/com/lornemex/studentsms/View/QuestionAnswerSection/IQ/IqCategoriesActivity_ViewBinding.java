/*
 * Looks up the category list and the empty-state layout in an IqCategoriesActivity's view tree,
 * assigns them to its fields, and clears those fields again on unbind. The binding holds its
 * target only between construction and the single allowed unbind call.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class IqCategoriesActivity_ViewBinding implements Unbinder {
  private IqCategoriesActivity target;

  /**
   * Searches from the window's decor view, so it finds these views only once the activity has set
   * its content.
   */
  public IqCategoriesActivity_ViewBinding(IqCategoriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IqCategoriesActivity_ViewBinding(IqCategoriesActivity target, View source) {
    this.target = target;

    target.iqCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.iq_categories_RecyclerView, "field 'iqCategoriesRecyclerView'", RecyclerView.class);
    target.noCategoriesAvailableRelativeLayout = Utils.findRequiredViewAsType(source, R.id.no_categories_available_RelativeLayout, "field 'noCategoriesAvailableRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IqCategoriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iqCategoriesRecyclerView = null;
    target.noCategoriesAvailableRelativeLayout = null;
  }
}
