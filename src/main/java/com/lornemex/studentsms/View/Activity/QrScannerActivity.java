/*
 * Scans a sign-in QR code for LoginActivity and SwitchAccountDialogFragment (request code 111). The
 * code holds a JSON object with username, password and schoolCode: those come back as extras of
 * the same names with RESULT_OK. Any other text, or back, gives RESULT_CANCELED.
 */
package com.lornemex.studentsms.View.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class QrScannerActivity extends BaseActivity {

    private static final int CAMERA_PERMISSION_CODE = 1;

    @BindView(R.id.scanner_view)
    CodeScannerView scannerView;

    CodeScanner codeScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
        ButterKnife.bind(this);

        codeScanner = new CodeScanner(this, scannerView);
        // The scanner decodes off the main thread.
        codeScanner.setDecodeCallback(result -> runOnUiThread(() -> onScanned(result.getText())));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
        }
    }

    private void onScanned(String text) {
        try {
            JSONObject credentials = new JSONObject(text);
            Intent data = new Intent();
            data.putExtra("username", credentials.getString("username"));
            data.putExtra("password", credentials.getString("password"));
            data.putExtra("schoolCode", credentials.getString("schoolCode"));
            setResult(RESULT_OK, data);
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        codeScanner.releaseResources();
        super.onPause();
    }
}
