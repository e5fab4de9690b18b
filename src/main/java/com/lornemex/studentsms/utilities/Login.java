package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.LoginActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.model.ApiClient;
import com.lornemex.studentsms.model.ApiInterface;
import com.lornemex.studentsms.model.LoginResponse;
import com.lornemex.studentsms.model.UserDetail;
import com.lornemex.studentsms.model.sqlite.DatabaseHelper;
import com.lornemex.studentsms.model.sqlite.User;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs a student in (student/login) and saves the session the other screens read: the token,
 * credentials, login reply and student id in "preferences", loggedIn in "appStatus", and the
 * account in the saved-accounts database.
 * Built with a progress dialog (the login form, the switch-account dialog) it shows the dialog,
 * opens the dashboard in place of the current task on success and tells the user on failure.
 * Built without one (the dashboard's re-login at every start) it only refreshes the session.
 */
public class Login {

    private final Activity activity;
    private ProgressDialog progressDialog;

    public Login(Activity activity) {
        this.activity = activity;
    }

    public Login(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public void login(final String username, final String password, final String code) {
        final SharedPreferences preferences = activity.getSharedPreferences(LoginActivity.PREFS_NAME, Activity.MODE_PRIVATE);
        final String[] previous = {preferences.getString(LoginActivity.PREF_UNAME, null),
                preferences.getString(LoginActivity.PREF_PASSWORD, null),
                preferences.getString(LoginActivity.PREF_SCHOOLCODE, null)};
        if (progressDialog != null) {
            // The switch-account dialog relaunches the app right after this call: the chosen
            // account's credentials are written at once, so the relaunched dashboard's re-login
            // signs in as that account too. A failed sign-in puts the previous ones back.
            saveCredentials(preferences, username, password, code);
            progressDialog.show();
        }

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getLoginResponse(username, password, code).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                dismissProgress();
                // A refresh whose account was signed out or switched away from meanwhile is dropped.
                if (progressDialog == null
                        && !(TextUtils.equals(username, preferences.getString(LoginActivity.PREF_UNAME, null))
                        && TextUtils.equals(code, preferences.getString(LoginActivity.PREF_SCHOOLCODE, null)))) {
                    return;
                }
                LoginResponse loginResponse = response.body();
                if (loginResponse != null && loginResponse.getIs_valid_user() != null
                        && loginResponse.getIs_valid_user() == 1) {
                    saveSession(preferences, loginResponse, username, password, code);
                    if (progressDialog != null) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    failed(preferences, previous, loginResponse != null ? loginResponse.getMessage() : null);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dismissProgress();
                failed(preferences, previous, null);
            }
        });
    }

    private void dismissProgress() {
        // The switch-account relaunch may have destroyed the activity the dialog was shown on.
        if (progressDialog != null && !activity.isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    private void failed(SharedPreferences preferences, String[] previous, String message) {
        if (progressDialog == null) {
            return;
        }
        saveCredentials(preferences, previous[0], previous[1], previous[2]);
        Toast.makeText(activity, message != null && !message.isEmpty() ? message
                : activity.getString(R.string.invalid_credentials), Toast.LENGTH_LONG).show();
    }

    private void saveCredentials(SharedPreferences preferences, String username, String password, String code) {
        preferences.edit()
                .putString(LoginActivity.PREF_UNAME, username)
                .putString(LoginActivity.PREF_PASSWORD, password)
                .putString(LoginActivity.PREF_SCHOOLCODE, code)
                .commit();
    }

    private void saveSession(SharedPreferences preferences, LoginResponse loginResponse,
                             String username, String password, String code) {
        UserDetail userDetail = loginResponse.getUser_detail().get(0);
        preferences.edit()
                .putString(LoginActivity.PREF_ID, String.valueOf(loginResponse.getToken()))
                .putString(LoginActivity.PREF_UNAME, username)
                .putString(LoginActivity.PREF_PASSWORD, password)
                .putString(LoginActivity.PREF_SCHOOLCODE, code)
                .putString(LoginActivity.PREF_DATA, new Gson().toJson(loginResponse))
                .putString("student_id", userDetail.getStudentId())
                .commit();
        activity.getSharedPreferences("appStatus", Activity.MODE_PRIVATE).edit().putBoolean("loggedIn", true).commit();

        User user = new User(username, password, code, userDetail.getStudentName(), userDetail.getPhoto());
        DatabaseHelper databaseHelper = new DatabaseHelper(activity);
        if (databaseHelper.updateUser(user) == 0) {
            databaseHelper.addUser(user);
        }
    }
}
