/*
 * Shows a dialog that lists the accounts saved in the local database and lets the user switch to
 * one, add another by typing a username and password, or sign in by scanning a QR code. onCreate
 * reads the arguments, loads the saved users and builds the shared Login helper, and onViewCreated
 * then binds the views and hands that user list to the adapter, so onCreate must run first. Button
 * taps arrive in onClick(View), row taps in onClick(View, int), and the scanner's reply in
 * onActivityResult. Each of these sign-in paths ends in a call to login.login.
 */
package com.lornemex.studentsms.View.Fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.Interfaces.RecyclerViewItemClickListener;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.View.Activity.QrScannerActivity;
import com.lornemex.studentsms.adapter.SwitchAccountAdapter;
import com.lornemex.studentsms.model.sqlite.DatabaseHelper;
import com.lornemex.studentsms.model.sqlite.User;
import com.lornemex.studentsms.utilities.Login;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * Implements two click callbacks: onClick(View) serves the four buttons, and onClick(View, int)
 * serves taps on rows of the account list.
 */
public class SwitchAccountDialogFragment extends DialogFragment implements View.OnClickListener, RecyclerViewItemClickListener {
    @BindView(R.id.accounts_RecyclerView)
    RecyclerView accountsRecyclerView;
    @BindView(R.id.add_account_button)
    Button addAccountButton;
    @BindView(R.id.sign_in_another_user_button)
    Button signInAnotherUserButton;
    @BindView(R.id.sign_in_another_user_cancel_button)
    Button signInAnotherUserCancelButton;
    @BindView(R.id.btnSignInQr)
    Button btnSignInQr;
    @BindView(R.id.switch_account_RelativeLayout)
    RelativeLayout switchAccountRelativeLayout;
    @BindView(R.id.switch_account_LinearLayout)
    LinearLayout switchAccountLinearLayout;
    @BindView(R.id.add_account_username_EditText)
    EditText addAccountUsernameEditText;
    @BindView(R.id.add_account_password_EditText)
    EditText addAccountPasswordEditText;
    @BindView(R.id.add_account_username_TextInputLayout)
    TextInputLayout addAccountUsernameTextInputLayout;
    @BindView(R.id.add_account_password_TextInputLayout)
    TextInputLayout addAccountPasswordTextInputLayout;

    Login login;
    /**
     * Set by checkValidity and read right after it by the sign-in button case.
     */
    String username, password, schoolCode;
    DatabaseHelper databaseHelper;
    /**
     * This same list object is handed to the adapter, so deleteUser changing it keeps the screen
     * and the data in step.
     */
    List<User> userList;
    SwitchAccountAdapter switchAccountAdapter;
    ProgressDialog progressDialog;

    /**
     * Comes from the "nameFromGson" argument and stays null when the dialog was created without
     * arguments.
     */
    String nameFromGson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            nameFromGson = getArguments().getString("nameFromGson");

        databaseHelper = new DatabaseHelper(getActivity());
        // Loaded once, so users added to the database while the dialog is open do not appear in
        // it.
        userList = databaseHelper.getAllUsers();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Just a moment");
        // The progress dialog is passed to Login, which also serves the typed, row and QR sign-in
        // paths.
        login = new Login(getActivity(), progressDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_switch_account, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);

        // The fragment is passed both as a constructor argument and as the item click listener.
        switchAccountAdapter = new SwitchAccountAdapter(getActivity(), userList, this, nameFromGson);
        switchAccountAdapter.setRecyclerViewItemClickListener(this);

        getDialog().setTitle("Switch Account");

        addAccountButton.setOnClickListener(this);
        signInAnotherUserButton.setOnClickListener(this);
        signInAnotherUserCancelButton.setOnClickListener(this);
        btnSignInQr.setOnClickListener(this);

        accountsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        accountsRecyclerView.setAdapter(switchAccountAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the account list and shows the entry form in its place.
            case R.id.add_account_button:
                switchAccountRelativeLayout.setVisibility(View.GONE);
                switchAccountLinearLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.sign_in_another_user_button:
                // checkValidity also fills username, password and schoolCode, which the next line
                // reads.
                if (checkValidity()) {
                    login(username, password, schoolCode);
                    getDialog().dismiss();
                }
                break;
            case R.id.sign_in_another_user_cancel_button:
                getDialog().dismiss();
                break;
            case R.id.btnSignInQr:
                Intent openQr = new Intent(getActivity(), QrScannerActivity.class);
                // 111 is the request code that onActivityResult matches to recognise the scanner's
                // reply.
                startActivityForResult(openQr, 111);
                break;
        }
    }

    private boolean checkValidity() {
        boolean isValid = true;

        username = String.valueOf(addAccountUsernameEditText.getText());
        password = String.valueOf(addAccountPasswordEditText.getText());
        // When no school code is stored, this non-empty default is returned instead.
        schoolCode = getActivity().getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .getString("SchoolCode", " no school code");

        // For example, username "ann" with an empty password gives false, sets "Password is
        // required" and clears any username error.
        if (String.valueOf(username).isEmpty() || String.valueOf(password).isEmpty() || String.valueOf(schoolCode).isEmpty()) {
            isValid = false;
            if (String.valueOf(addAccountUsernameEditText.getText()).isEmpty())
                addAccountUsernameTextInputLayout.setError("Username is required");
            else
                addAccountUsernameTextInputLayout.setError(null);

            if (String.valueOf(addAccountPasswordEditText.getText()).isEmpty())
                addAccountPasswordTextInputLayout.setError("Password is required");
            else
                addAccountPasswordTextInputLayout.setError(null);

        } else {
            // Clears errors left over from an earlier failed attempt.
            addAccountUsernameTextInputLayout.setError(null);
            addAccountPasswordTextInputLayout.setError(null);
        }

        return isValid;
    }

    /**
     * Deletes from the database before removing from the list, because the delete uses the User
     * taken from that position. The range notice lets the rows after the removed one rebind with
     * their new positions.
     */
    public void deleteUser(int position) {
        databaseHelper.deleteUser(userList.get(position));
        userList.remove(position);
        accountsRecyclerView.getAdapter().notifyItemRemoved(position);
        accountsRecyclerView.getAdapter().notifyItemRangeChanged(position, userList.size());
    }

    private void login(String username, String password, String schoolCode) {
        login.login(username, password, schoolCode);
    }

    @Override
    public void onClick(View view, int position) {
        getDialog().dismiss();
        // Signs in with the username, password and school code stored for the tapped row.
        login.login(userList.get(position).getUsername(), userList.get(position).getPassword(), userList.get(position).getSchoolCode());

        // Relaunch the app from its launcher activity in a cleared task
        Intent relaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        // These flags clear the current task so the app starts again from its launcher activity
        // under the new account.
        relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(relaunchIntent);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case(111):
                switch (resultCode) {
                    // Other result codes are ignored.
                    case Activity.RESULT_OK:
                        // Fills the form with the scanned credentials and signs in straight away;
                        // checkValidity is skipped on this path.
                        String username = data.getStringExtra("username");
                        String pass = data.getStringExtra("password");
                        String school = data.getStringExtra("schoolCode");

                        addAccountUsernameEditText.setText(username);
                        addAccountPasswordEditText.setText(pass);
                        login.login(username, pass, school);
                        break;
                    case Activity.RESULT_CANCELED:
                        // A back press out of the scanner also gives RESULT_CANCELED, so it shows
                        // this same message.
                        Toast.makeText(getActivity(), getResources().getString(R.string.invalid_qr_code), Toast.LENGTH_LONG).show();
                        break;
                }
        }
    }

}
