/*
 * Steps through the timed IQ test by advancing the main looper's clock. The test covers the first
 * question's countdown, four Next taps that each move on one question, and the time-up message
 * after the clock is waited out. It ends with the final Next tap, which swaps the Next button for
 * the Result button and removes the question fragment.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IqQuestionsActivityTest extends SchoolTestCase {

    /**
     * Idling the main looper for the given time runs every task posted within that span, so
     * countdown ticks fire without real waiting.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void fiveTimedStepsThenResultEvenWhenNextIsTappedEarly() {
        IqQuestionsActivity iq = launch(IqQuestionsActivity.class, new Intent(context(), IqQuestionsActivity.class));
        assertEquals("IQ Test", iq.getSupportActionBar().getTitle());
        wait(5);
        assertEquals("0", text(iq, R.id.textview));
        // Five seconds in, the remaining time should read "00 : 2" followed by one more digit, a
        // count in the twenties.
        assertTrue(text(iq, R.id.time_TextView).startsWith("00 : 2"));
        for (int step = 1; step < 5; step++) {
            iq.findViewById(R.id.iq_questions_next_Button).performClick();
            wait(2);
            assertEquals(String.valueOf(step), text(iq, R.id.textview));
        }
        // the replaced steps' timers would now reach their last ten seconds on detached fragments
        wait(31);
        // About 31 seconds after the fifth step began, its countdown has ended and the text reads
        // "time is up".
        assertEquals("time is up", text(iq, R.id.textview));

        // Next on the last step ends the test: the Next button goes away, the Result button
        // appears and the frame holds no fragment.
        iq.findViewById(R.id.iq_questions_next_Button).performClick();
        wait(1);
        assertEquals(View.GONE, iq.findViewById(R.id.iq_questions_next_Button).getVisibility());
        assertEquals(View.VISIBLE, iq.findViewById(R.id.iq_questions_result_Button).getVisibility());
        assertNull(iq.getSupportFragmentManager().findFragmentById(R.id.iq_questions_FrameLayout));
    }
}
