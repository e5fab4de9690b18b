/*
 * Signs a user in, either from a typed name, password and school code or from values returned by a
 * QR scanner screen, and warns when the server reports a newer app version. onCreate first checks
 * a saved login flag and jumps straight to MainActivity if it is set. Otherwise it inflates the
 * form, binds the views, builds the Login helper around a shared progress dialog and starts the
 * version check. Both sign-in paths end in Login.login. The QR path is tied to onActivityResult by
 * request code 111.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.VersionResponse;
import com.lornemex.studentsms.utilities.Login;
import com.lornemex.studentsms.utilities.NetworkChecker;
import com.lornemex.studentsms.utilities.SyncRequest;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared preference file name and keys. Other screens read these; for example, NoticeActivity
     * reads PREF_ID from PREFS_NAME to build its request token.
     */
    public static final String PREFS_NAME = "preferences";
    public static final String PREF_ID = "UserID";
    public static final String PREF_UNAME = "Username";
    public static final String PREF_PASSWORD = "Password";
    public static final String PREF_DATA = "UserData";
    public static final String PREF_SCHOOLCODE = "SchoolCode";

    @BindView(R.id.name_text_input)
    TextInputLayout nameTI;
    @BindView(R.id.password_text_input)
    TextInputLayout passwordTI;
    @BindView(R.id.code_text_input)
    TextInputLayout codeTI;


    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @BindView(R.id.btnRecover)
    TextView btnRecover;

    @BindView(R.id.btnSignInQr)
    Button btnSignInQr;

    @BindView(R.id.checkBoxLogin)
    CheckBox loginCheck;


    final String TAG = this.getClass().getName();

    ProgressDialog progressDialog;

    SyncRequest asyncTask;

    /**
     * Set by checkVersion: currentVersion from the installed package and latestVersion from the
     * server reply. Both stay null until those steps have run.
     */
    Float latestVersion, currentVersion;
    VersionResponse versionResponse;
    AlertDialog alertDialog;
    Login login;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * check if user is loggedIn
         * if loggedIn then go to MainActivity else show the login screen
         */
        SharedPreferences settings = getSharedPreferences("appStatus", MODE_PRIVATE);
        // Reads the flag from a separate "appStatus" file, a private one. The default of
        // false means a fresh install shows the form.
        boolean hasLoggedIn = settings.getBoolean("loggedIn", false);

        if (hasLoggedIn) {
            //User has already logged IN
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            // finish() removes this screen from the back stack, so back from MainActivity does not
            // return here. On this path the layout is never inflated, so no view field is bound.
            finish();
        } else {
            setContentView(R.layout.activity_login);

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Just a moment");

            // Must follow setContentView, because the views are looked up in the inflated window
            // content.
            ButterKnife.bind(this);

            // Login gets the progress dialog created just above, to show while a sign-in runs.
            login=new Login(this,progressDialog);

            btnSignIn.setOnClickListener(this);
            btnRecover.setOnClickListener(this);
            btnSignInQr.setOnClickListener(this);
            checkVersion();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSignIn:
                // The typed sign-in goes ahead only with network access. The QR button starts the
                // scanner regardless, and its request code 111 is matched in onActivityResult.
                if (NetworkChecker.checkNetworkAccess(this)) {
                    login();
                } else {
                    Toast.makeText(this, "No internet Connection", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnSignInQr:
                startActivityForResult(new Intent(this, QrScannerActivity.class), 111);
                break;
        }
    }

    void login() {
        String username = nameTI.getEditText().getText().toString();
        String password = passwordTI.getEditText().getText().toString();
        String code = codeTI.getEditText().getText().toString();

        // Uses the non-short-circuit |, so all three lengths are tested. Any empty field, for
        // example a blank school code, stops the request and shows a toast instead.
        if (username.length() == 0 | password.length() == 0 | code.length() == 0) {
            Toast.makeText(this, getResources().getString(R.string.invalid_credentials), Toast.LENGTH_LONG).show();
        } else {
            login.login(username,password,code);
        }
    }
    private void checkVersion() {

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName is read as a float, e.g. "1.4" becomes 1.4f, for the numeric comparison
            // in onResponse.
            currentVersion = Float.parseFloat(pInfo.versionName);
            System.out.println("version " + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<VersionResponse> call = apiService.getVersionResponse();
        // The request runs asynchronously and the comparison happens in the callback. A failed
        // call only prints the error, so the login form stays usable.
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                versionResponse = response.body();
                // An error status or an empty reply has no body, and then no version to compare.
                if (versionResponse == null) {
                    return;
                }
                latestVersion = Float.valueOf(versionResponse.getStudentRecentAppVersion());
                System.out.println("response    " + latestVersion);
                // Shows the dialog only when the installed version is lower. For example, 1.4
                // against 1.5 gives a negative result; equal or higher versions show nothing.
                if (Float.compare(currentVersion, latestVersion) < 0) {
                    showUpdateDialog();
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                System.out.println("response error" + t.getLocalizedMessage());
            }
        });

    }

    private void showUpdateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("A New Update is Available!");
        builder.setIcon(R.mipmap.sms);
        builder.setPositiveButton("Update",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.lornemex.studentsms")));
                        dialog.dismiss();
                    }
                });

        // With cancel disabled, back presses and outside touches do not close the dialog. Update
        // is the only button, and it opens the Play Store page before dismissing.
        builder.setCancelable(false);
        alertDialog = builder.show();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used when the scanner was started in onClick.
        if (requestCode == 111) {
            switch (resultCode) {
                case RESULT_OK:
                    String username = data.getStringExtra("username");
                    String password = data.getStringExtra("password");
                    String schoolCode = data.getStringExtra("schoolCode");

                    // The scanned values are copied into the fields so the form shows what is
                    // being sent.
                    nameTI.getEditText().setText(username);
                    passwordTI.getEditText().setText(password);
                    codeTI.getEditText().setText(schoolCode);

                    // Calls Login directly, so neither the empty-field check in login() nor the
                    // network check in onClick applies on this path.
                    login.login(username,password,schoolCode);

                    break;

                case RESULT_CANCELED:
                    // A cancelled scan is reported as an invalid QR code. Other result codes are
                    // ignored.
                    Toast.makeText(this, getResources().getString(R.string.invalid_qr_code), Toast.LENGTH_LONG).show();

                    break;
            }
        }
    }
}
