/*
 * Opens the exam routine card and checks the single exam row and its two subject lines, each read
 * as subject, date and time joined by spaces.
 */
package com.lornemex.studentsms.ui.examRoutine;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

public class ExamRoutineActivityTest extends SchoolTestCase {

    @Test
    public void eachExamListsItsSubjectsWithDatesAndTimes() {
        ExamRoutineActivity routine = openCard(R.id.examRoutine, ExamRoutineActivity.class);
        RecyclerView exams = routine.findViewById(R.id.exam_routine_recycler_view);
        // Unlike rows() in the complaint tests, this waits only for an adapter to be attached,
        // then asserts the count of 1 after layout.
        waitUntil("the exams", () -> exams.getAdapter() != null);
        exams.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        exams.layout(0, 0, 1080, 1920);
        assertEquals(1, exams.getAdapter().getItemCount());
        View exam = exams.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Final terminal examination 2081", text(exam, R.id.exam_name));
        // The subjects are read as direct children of the row's routine layout, two here, in the
        // order they were added.
        ViewGroup subjects = exam.findViewById(R.id.routine_layout);
        assertEquals(2, subjects.getChildCount());
        assertEquals("Mathematics 2025-03-24 10:00 - 13:00", row(subjects.getChildAt(0)));
        assertEquals("English 2025-03-25 10:00 - 13:00", row(subjects.getChildAt(1)));
    }

    /**
     * Joins the three text views with single spaces. For example, a row reads Mathematics
     * 2025-03-24 10:00 - 13:00, with the time view holding the whole start - end range.
     */
    private static String row(View subject) {
        return text(subject, R.id.subject_name) + " " + text(subject, R.id.date) + " " + text(subject, R.id.time);
    }
}
