/*
 * The public constructor has mapBindings fill a five-slot array, with slot 0 for the root and
 * slots 1 to 4 for the ids in sViewsWithIds, and the private constructor passes slots 1 to 4 up in
 * name, phone, email, address order. invalidateAll sets mDirtyFlags and requests a rebind, and
 * executeBindings clears it, so hasPendingBindings is true only between the two calls.
 */
package com.lornemex.studentsms.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornemex.studentsms.R;

/**
 * Finds the views of activity_student_profile by id once, when the layout is bound. The layout
 * has no variables or expressions, so there is nothing to write into the views afterwards.
 */
public class ActivityStudentProfileBindingImpl extends ActivityStudentProfileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Index 0 is the root view, found by its layout/activity_student_profile_0 tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.tv_phone, 2);
    sViewsWithIds.put(R.id.tv_email, 3);
    sViewsWithIds.put(R.id.tv_address, 4);
  }

  /**
   * Starts with every bit set, then invalidateAll narrows it to the single bit 0x1; any nonzero
   * value counts as pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityStudentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size, the root plus four ids; an id added to sViewsWithIds needs this count
    // raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityStudentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4]);
    // Clears the root's layout tag, already used by mapBindings to find slot 0, before setRootTag
    // ties the root to this binding.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no layout variables, so every id is reported as unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
