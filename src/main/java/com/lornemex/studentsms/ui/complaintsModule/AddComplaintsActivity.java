/*
 * Shows a complaint form with one text box and a submit button. onCreate sets the layout and
 * action bar, binds the views, reads the stored UserID into token and attaches the click and
 * text-change listeners. Submitting checks that the box is not empty and marks it with an error if
 * it is. The text watcher keeps that error in step with each edit.
 */
package com.lornemex.studentsms.ui.complaintsModule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;

public class AddComplaintsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddComplaintsActivity";
    @BindView(R.id.complaints_EditText)
    EditText complaintsEditText;

    @BindView(R.id.submit_complaint_button)
    Button submitComplaintButton;

    String message, token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_compalint);

        getSupportActionBar().setTitle("Complaint Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must come after setContentView, because the binder looks the views up in the
        // decor view and fails if a required one is missing.
        ButterKnife.bind(this);

        SharedPreferences sharedPreferences = getSharedPreferences("preferences", MODE_PRIVATE);
        // Falls back to an empty string when no UserID has been stored.
        token = sharedPreferences.getString("UserID", "");
        submitComplaintButton.setOnClickListener(this);

        showMessageOnTextChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Up goes through the normal back handling; the item then still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_complaint_button:
                message = complaintsEditText.getEditableText().toString();
                checkValidity(message);
                break;
        }
    }

    /**
     * Uses isEmpty without trimming, so "   " passes and only a truly empty box gets the Required
     * error.
     */
    private boolean checkValidity(String message) {
        if (!message.isEmpty()) {
            return true;
        }
        complaintsEditText.setError("Required");
        return false;
    }

    private void showMessageOnTextChanged() {
        complaintsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: deleting the last character sets the Enter your message
                // error, and typing any character clears it.
                if (complaintsEditText.getText().toString().length() <= 0)
                    complaintsEditText.setError("Enter your message");
                else
                    complaintsEditText.setError(null);
            }
        });
    }
}
