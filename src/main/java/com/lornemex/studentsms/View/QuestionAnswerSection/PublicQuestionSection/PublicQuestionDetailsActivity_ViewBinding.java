/*
 * Assigns the message RecyclerView, the EditText and the file, mic and send icons of a
 * PublicQuestionDetailsActivity from a view tree, and clears those five fields again on unbind.
 * The activity's listeners read these fields, so binding must happen before onCreate registers
 * anything.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class PublicQuestionDetailsActivity_ViewBinding implements Unbinder {
  private PublicQuestionDetailsActivity target;

  public PublicQuestionDetailsActivity_ViewBinding(PublicQuestionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view; the one-argument form passes the window's decor view, which holds
   * these views only after setContentView.
   */
  public PublicQuestionDetailsActivity_ViewBinding(PublicQuestionDetailsActivity target,
      View source) {
    this.target = target;

    target.publicQuestionDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_question_details_RecyclerView, "field 'publicQuestionDetailsRecyclerView'", RecyclerView.class);
    target.publicQuestionMessageEditText = Utils.findRequiredViewAsType(source, R.id.public_question_message_EditText, "field 'publicQuestionMessageEditText'", EditText.class);
    target.fileImageView = Utils.findRequiredViewAsType(source, R.id.file_ImageView, "field 'fileImageView'", ImageView.class);
    target.micImageView = Utils.findRequiredViewAsType(source, R.id.mic_ImageView, "field 'micImageView'", ImageView.class);
    target.sendImageView = Utils.findRequiredViewAsType(source, R.id.send_ImageView, "field 'sendImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublicQuestionDetailsActivity target = this.target;
    // A repeated call throws because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicQuestionDetailsRecyclerView = null;
    target.publicQuestionMessageEditText = null;
    target.fileImageView = null;
    target.micImageView = null;
    target.sendImageView = null;
  }
}
