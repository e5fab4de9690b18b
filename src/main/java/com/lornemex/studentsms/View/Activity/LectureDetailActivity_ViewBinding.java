/*
 * Connects nine ButterKnife fields of LectureDetailActivity to views under a root view: a
 * CoordinatorLayout, seven TextViews and a CardView. The one-argument constructor searches the
 * activity window's decor view. unbind sets every field and the stored target back to null.
 */
package com.lornemex.studentsms.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornemex.studentsms.R;

public class LectureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign of a second call.
   */
  private LectureDetailActivity target;

  public LectureDetailActivity_ViewBinding(LectureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LectureDetailActivity_ViewBinding(LectureDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws
    // IllegalStateException naming the quoted field. A layout that lacks one of these views
    // therefore fails as soon as binding runs.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.lectureTitleTextView = Utils.findRequiredViewAsType(source, R.id.lectureNote_title_textview, "field 'lectureTitleTextView'", TextView.class);
    target.lectureNoteDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.lectureNote_description_textview, "field 'lectureNoteDescriptionTextView'", TextView.class);
    target.attachedPdfTextView = Utils.findRequiredViewAsType(source, R.id.attached_pdf_TextView, "field 'attachedPdfTextView'", TextView.class);
    target.viewLectureFileTextView = Utils.findRequiredViewAsType(source, R.id.view_lecture_file_tv, "field 'viewLectureFileTextView'", TextView.class);
    target.viewLectureImageTextView = Utils.findRequiredViewAsType(source, R.id.view_lecture_image_tv, "field 'viewLectureImageTextView'", TextView.class);
    target.attachedImageTextView = Utils.findRequiredViewAsType(source, R.id.attached_image_TextView, "field 'attachedImageTextView'", TextView.class);
    target.attachedFilesTextView = Utils.findRequiredViewAsType(source, R.id.attached_files_TextView, "field 'attachedFilesTextView'", TextView.class);
    target.attachedFilesCardView = Utils.findRequiredViewAsType(source, R.id.attached_files_cardview, "field 'attachedFilesCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    LectureDetailActivity target = this.target;
    // Throws on a second unbind, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.coordinatorLayout = null;
    target.lectureTitleTextView = null;
    target.lectureNoteDescriptionTextView = null;
    target.attachedPdfTextView = null;
    target.viewLectureFileTextView = null;
    target.viewLectureImageTextView = null;
    target.attachedImageTextView = null;
    target.attachedFilesTextView = null;
    target.attachedFilesCardView = null;
  }
}
