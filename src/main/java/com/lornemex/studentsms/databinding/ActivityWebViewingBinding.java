/*
 * Exposes the layout's single web view as a final public field, set once by the protected
 * constructor from a view a subclass has already found.
 */
package com.lornemex.studentsms.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout activity_web_viewing: its web view.
 */
public abstract class ActivityWebViewingBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  protected ActivityWebViewingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
