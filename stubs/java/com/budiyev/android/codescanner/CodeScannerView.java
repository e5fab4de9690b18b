/*
 * A small stand-in for the code-scanner library's CodeScannerView
 * (com.budiyev.android.codescanner), written from its callers: QrScannerActivity's layout holds it
 * and QrScannerActivity_ViewBinding looks it up. The camera is a device this machine lacks, so it
 * is a plain, empty FrameLayout that shows no preview.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
