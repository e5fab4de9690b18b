/*
 * Connects MainActivity's dashboard cards, coordinator layout, drawer and navigation view to their
 * fields by id, and releases them on unbind. Binding searches the decor view by default, so the
 * main layout must already be set. Each required lookup fails, naming the field, if the id is
 * absent or the view is of another class. The constructor and unbind list the same eighteen
 * fields, so a view added to one must be added to the other.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates to the two-argument form with the whole window as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.eventCardView = Utils.findRequiredViewAsType(source, R.id.eventCardView, "field 'eventCardView'", CardView.class);
    target.newsCardView = Utils.findRequiredViewAsType(source, R.id.newsCardView, "field 'newsCardView'", CardView.class);
    target.lectureCardView = Utils.findRequiredViewAsType(source, R.id.lectureCardView, "field 'lectureCardView'", CardView.class);
    // The field name and the id differ here: assignmentCardView is bound to
    // R.id.assignmentsCardView. Renaming either one must keep this pairing.
    target.assignmentCardView = Utils.findRequiredViewAsType(source, R.id.assignmentsCardView, "field 'assignmentCardView'", CardView.class);
    target.noticeCardView = Utils.findRequiredViewAsType(source, R.id.noticeCardView, "field 'noticeCardView'", CardView.class);
    target.galleryCardView = Utils.findRequiredViewAsType(source, R.id.galleryCardView, "field 'galleryCardView'", CardView.class);
    target.attendanceCardView = Utils.findRequiredViewAsType(source, R.id.attendanceCardView, "field 'attendanceCardView'", CardView.class);
    target.diaryCardView = Utils.findRequiredViewAsType(source, R.id.diaryCardView, "field 'diaryCardView'", CardView.class);
    target.routineCardView = Utils.findRequiredViewAsType(source, R.id.routineCardView, "field 'routineCardView'", CardView.class);
    target.billingCardView = Utils.findRequiredViewAsType(source, R.id.billingCardView, "field 'billingCardView'", CardView.class);
    target.complaintsCardView = Utils.findRequiredViewAsType(source, R.id.complaintsCardView, "field 'complaintsCardView'", CardView.class);
    target.calendarCardView = Utils.findRequiredViewAsType(source, R.id.calendarCardView, "field 'calendarCardView'", CardView.class);
    target.examinationCardView = Utils.findRequiredViewAsType(source, R.id.examinationCardView, "field 'examinationCardView'", CardView.class);
    // examRoutine is also a CardView, bound like the others even though its name lacks the
    // CardView suffix.
    target.examRoutine = Utils.findRequiredViewAsType(source, R.id.examRoutine, "field 'examRoutine'", CardView.class);
    target.onlineClassCardView = Utils.findRequiredViewAsType(source, R.id.onlineClassCardView, "field 'onlineClassCardView'", CardView.class);
    // The id is all lower case, R.id.coordinatorlayout, unlike the camel-case field name.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws. The target reference is dropped before the fields are nulled, which
    // makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardView = null;
    target.newsCardView = null;
    target.lectureCardView = null;
    target.assignmentCardView = null;
    target.noticeCardView = null;
    target.galleryCardView = null;
    target.attendanceCardView = null;
    target.diaryCardView = null;
    target.routineCardView = null;
    target.billingCardView = null;
    target.complaintsCardView = null;
    target.calendarCardView = null;
    target.examinationCardView = null;
    target.examRoutine = null;
    target.onlineClassCardView = null;
    target.coordinatorLayout = null;
    target.drawer = null;
    target.navigationView = null;
  }
}
