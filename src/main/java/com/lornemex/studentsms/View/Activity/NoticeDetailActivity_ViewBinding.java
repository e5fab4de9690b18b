/*
 * Links NoticeDetailActivity's card, title, description, empty-state, date and published-on views
 * to their fields by id, and clears them on unbind. With one argument, the search root is the
 * window's decor view, so setContentView must already have run. A missing id or a wrong view class
 * makes the required lookup fail with the field name in the message.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Delegates to the two-argument form with the whole window as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.noticeTitleDescriptionCardView = Utils.findRequiredViewAsType(source, R.id.title_description_cardview, "field 'noticeTitleDescriptionCardView'", CardView.class);
    target.noticeTitleTextView = Utils.findRequiredViewAsType(source, R.id.notice_title_textview, "field 'noticeTitleTextView'", TextView.class);
    target.noticeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.notice_description_textview, "field 'noticeDescriptionTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_TextView, "field 'dateTextView'", TextView.class);
    target.publishedOnTextView = Utils.findRequiredViewAsType(source, R.id.published_on_TextView, "field 'publishedOnTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Unbind may run only once. The target is cleared first, so a repeat call throws here; the six
    // fields are then nulled to release the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitleDescriptionCardView = null;
    target.noticeTitleTextView = null;
    target.noticeDescriptionTextView = null;
    target.emptyTextView = null;
    target.dateTextView = null;
    target.publishedOnTextView = null;
  }
}
