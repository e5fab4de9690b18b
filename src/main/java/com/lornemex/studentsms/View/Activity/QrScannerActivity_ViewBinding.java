/*
 * Generated ButterKnife binder that sets scannerView in QrScannerActivity from the scanner_view id
 * and clears it on unbind. When no root is given, it searches the window's decor view.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;
import com.budiyev.android.codescanner.CodeScannerView;

public class QrScannerActivity_ViewBinding implements Unbinder {
  private QrScannerActivity target;

  public QrScannerActivity_ViewBinding(QrScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrScannerActivity_ViewBinding(QrScannerActivity target, View source) {
    this.target = target;

    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", CodeScannerView.class);
  }

  @Override
  public void unbind() {
    QrScannerActivity target = this.target;
    // Clearing target before the field makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;
  }
}
