/*
 * Checks that the IQ categories screen shows its no-categories view and hides its list, and that
 * the difficulty screen's list has a layout manager.
 */
package com.lornemex.studentsms.View.QuestionAnswerSection.IQ;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class IqCategoriesActivityTest extends SchoolTestCase {

    @Test
    public void categoriesShowTheNoCategoriesViewAndDifficultyItsList() {
        IqCategoriesActivity categories = launch(IqCategoriesActivity.class, new Intent(context(), IqCategoriesActivity.class));
        assertEquals(View.VISIBLE, categories.findViewById(R.id.no_categories_available_RelativeLayout).getVisibility());
        assertEquals(View.GONE, categories.findViewById(R.id.iq_categories_RecyclerView).getVisibility());

        IqDifficultyActivity difficulty = launch(IqDifficultyActivity.class, new Intent(context(), IqDifficultyActivity.class));
        RecyclerView levels = difficulty.findViewById(R.id.iq_difficulty_recyclerview);
        // A RecyclerView without a layout manager lays out no rows, so this checks that the
        // difficulty list was set up to show its levels.
        assertNotNull(levels.getLayoutManager());
    }
}
