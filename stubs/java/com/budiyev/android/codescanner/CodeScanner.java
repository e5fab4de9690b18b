/*
 * A small stand-in for the code-scanner library's CodeScanner (com.budiyev.android.codescanner),
 * written for QrScannerActivity. The camera is a device this machine lacks, so this plain stand-in
 * scans nothing itself: startPreview and releaseResources do nothing, and a text handed to
 * decode(String), as the camera would hand a decoded QR code, reaches the DecodeCallback as a
 * com.google.zxing.Result at once, on the caller's thread.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class CodeScanner {

    private DecodeCallback decodeCallback;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    /** Without a camera there is no error to report, so the callback is never called. */
    public void setErrorCallback(@Nullable ErrorCallback errorCallback) {
    }

    public void startPreview() {
    }

    public void releaseResources() {
    }

    /** Hands a decoded QR code text to the DecodeCallback, as the camera would. */
    public void decode(@NonNull String text) {
        if (decodeCallback != null) {
            decodeCallback.onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        }
    }
}
