/*
 * Connects EventDetailActivity's six annotated views to their layout ids and releases them again.
 * The one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Every lookup is required, so binding fails for a layout that lacks any of the ids.
 * unbind clears the stored target before nulling the fields, so it can run only once per binding.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // Delegates with the decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
    this.target = target;

    // Assigns straight into the activity's package-visible fields, which is why its bound fields
    // are not private.
    target.titleDescriptionCardview = Utils.findRequiredViewAsType(source, R.id.title_description_cardview, "field 'titleDescriptionCardview'", CardView.class);
    target.eventTitleTextView = Utils.findRequiredViewAsType(source, R.id.event_title_textview, "field 'eventTitleTextView'", TextView.class);
    target.eventDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.event_description_textview, "field 'eventDescriptionTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_TextView, "field 'dateTextView'", TextView.class);
    target.publishedonTextView = Utils.findRequiredViewAsType(source, R.id.published_on_TextView, "field 'publishedonTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventDetailActivity target = this.target;
    // Throws on a second unbind, after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDescriptionCardview = null;
    target.eventTitleTextView = null;
    target.eventDescriptionTextView = null;
    target.emptyTextView = null;
    target.dateTextView = null;
    target.publishedonTextView = null;
  }
}
