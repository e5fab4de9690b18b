/*
 * Launches the school profile screen directly and checks, with LoginActivityTest's shows helper,
 * that its window's view tree contains the text School Profile.
 */
package com.lornemex.studentsms.ui.profile;

import android.content.Intent;

import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.View.Activity.LoginActivityTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SchoolProfileActivityTest extends SchoolTestCase {

    @Test
    public void showsTheSchoolsPage() {
        SchoolProfileActivity page = launch(SchoolProfileActivity.class, new Intent(context(), SchoolProfileActivity.class));
        assertTrue(LoginActivityTest.shows(page.getWindow().getDecorView(), "School Profile"));
    }
}
