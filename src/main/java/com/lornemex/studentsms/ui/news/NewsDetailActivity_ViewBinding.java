package com.lornemex.studentsms.ui.news;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

/**
 * Binds the four annotated views of NewsDetailActivity from the given root view.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.newsTitleTextView = Utils.findRequiredViewAsType(source, R.id.news_title_textview, "field 'newsTitleTextView'", TextView.class);
    target.newsDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.news_description_textview, "field 'newsDescriptionTextView'", TextView.class);
    target.newsTitleDescriptionCardView = Utils.findRequiredViewAsType(source, R.id.news_title_description_cardview, "field 'newsTitleDescriptionCardView'", CardView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'emptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitleTextView = null;
    target.newsDescriptionTextView = null;
    target.newsTitleDescriptionCardView = null;
    target.emptyTextView = null;
  }
}
