/*
 * Exercises the public questions screens: the list's first row and the details screen that row
 * opens. In the details screen, typing in the message box swaps the mic for the send icon, and
 * clearing it swaps them back with the file icon still shown. The add-question dialog opened by
 * the floating button must refuse an empty question.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class PublicQuestionsActivityTest extends SchoolTestCase {

    @Test
    public void listRowOpensDetailsWhereTypingTogglesSendAndAddDialogRequiresAQuestion() {
        PublicQuestionsActivity questions = launch(PublicQuestionsActivity.class,
                new Intent(context(), PublicQuestionsActivity.class));
        RecyclerView rows = questions.findViewById(R.id.public_questions_RecyclerView);
        // The list is measured and laid out at 1080x1920 so its view holders exist before they are
        // looked up by position.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(10, rows.getAdapter().getItemCount());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("0", text(first, R.id.public_question_title));

        // Tapping a row's card shows the toast and starts the details activity, which next() picks
        // up from the list screen.
        first.findViewById(R.id.public_question_CardView).performClick();
        assertEquals("ready to race", ShadowToast.getTextOfLatestToast());
        PublicQuestionDetailsActivity details = next(questions, PublicQuestionDetailsActivity.class);
        EditText message = details.findViewById(R.id.public_question_message_EditText);
        assertEquals(View.GONE, details.findViewById(R.id.send_ImageView).getVisibility());
        // Any text hides the mic and shows send; setting the field back to empty reverses this and
        // leaves the file icon visible.
        message.setText("Why is the sky blue?");
        assertEquals(View.VISIBLE, details.findViewById(R.id.send_ImageView).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.mic_ImageView).getVisibility());
        message.setText("");
        assertEquals(View.GONE, details.findViewById(R.id.send_ImageView).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.file_ImageView).getVisibility());

        questions.findViewById(R.id.public_questions_FAB).performClick();
        // executePendingTransactions on the framework FragmentManager commits the dialog at once,
        // so it can be found by its tag with its dialog already showing.
        questions.getFragmentManager().executePendingTransactions();
        DialogFragment add = (DialogFragment) questions.getFragmentManager().findFragmentByTag("addPublicQuestionsFragment");
        assertEquals(true, add.getDialog().isShowing());
        // Posting with the question field left empty must set the "Required" error on that field.
        add.getView().findViewById(R.id.post_public_question_button).performClick();
        assertEquals("Required", ((EditText) add.getView().findViewById(R.id.public_question_EditText)).getError());
    }
}
