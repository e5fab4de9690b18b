/*
 * Checks that each of the hub's three cards starts its own screen: the IQ test, the public
 * questions and the quiz.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection;

import android.content.Intent;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.View.Activity.QuestionActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.IQ.IqQuestionsActivity;
import com.lornemex.studentsms.View.QuestionAnswerSection.PublicQuestionSection.PublicQuestionsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class QuestionAnswerSectionActivityTest extends SchoolTestCase {

    @Test
    public void theThreeCardsOpenTheIqTestThePublicQuestionsAndTheQuiz() {
        QuestionAnswerSectionActivity hub = launch(QuestionAnswerSectionActivity.class,
                new Intent(context(), QuestionAnswerSectionActivity.class));
        // cards and screens are parallel arrays, so index i of one pairs with index i of the
        // other.
        int[] cards = {R.id.card_view_1, R.id.card_view_2, R.id.card_view_3};
        Class<?>[] screens = {IqQuestionsActivity.class, PublicQuestionsActivity.class, QuestionActivity.class};
        for (int i = 0; i < 3; i++) {
            hub.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // activity that its own click started.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
