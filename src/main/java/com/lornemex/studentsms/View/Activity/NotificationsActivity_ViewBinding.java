/*
 * Generated ButterKnife binder that fills the four view fields of NotificationsActivity from the
 * layout and clears them later. The one-argument constructor uses the window's decor view as the
 * root to search for views.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or the view has another type, and
    // the message names the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.notificationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_RecyclerView, "field 'notificationsRecyclerView'", RecyclerView.class);
    target.noNewNotificationLinearLayout = Utils.findRequiredViewAsType(source, R.id.no_new_notification_LinearLayout, "field 'noNewNotificationLinearLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NotificationsActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // repeating quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.notificationsRecyclerView = null;
    target.noNewNotificationLinearLayout = null;
    target.progressBar = null;
  }
}
