/*
 * Builds the public question dialog. onCreateView inflates the layout, and onViewCreated binds the
 * field and the button through ButterKnife and registers this fragment as the button's click
 * listener. onClick validates the text before dismissing.
 */
package com.lornemex.studentsms.View.Fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornemex.studentsms.R;

/**
 * Dialog with a field to type a public question. An empty field gets the Required error; no
 * endpoint takes public questions, so a filled one posts nothing and the dialog closes.
 */
public class AddPublicQuestionFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.public_question_EditText)
    EditText publicQuestionEditText;
    @BindView(R.id.post_public_question_button)
    Button postPublicQuestionButton;

    /**
     * A public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public AddPublicQuestionFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_add_public_question, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the view exists, so the two fields are null before this line
        // runs.
        ButterKnife.bind(this, view);

        postPublicQuestionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the post button is handled; a click from any other view falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.post_public_question_button:
                if (checkValidity(publicQuestionEditText.getText().toString())) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Any non-empty text passes, including a single space. An empty string sets the Required error
     * on the field and returns false, so the dialog stays open.
     */
    private boolean checkValidity(String question) {
        if (!question.isEmpty()) {
            return true;
        }
        publicQuestionEditText.setError("Required");
        return false;
    }
}
