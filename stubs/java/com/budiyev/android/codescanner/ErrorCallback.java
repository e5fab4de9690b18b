/*
 * A small stand-in for the code-scanner library's ErrorCallback (com.budiyev.android.codescanner),
 * written for QrScannerActivity: it would receive camera errors. This stand-in has no camera and
 * never calls it.
 */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Throwable error);
}
