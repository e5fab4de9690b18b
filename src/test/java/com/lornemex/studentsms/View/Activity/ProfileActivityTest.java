/*
 * Checks the profile screen for two students. The action bar title uses the student's name, the
 * detail fields come from that student's record, and the father's line carries his phone in
 * parentheses. The emergency contact and its second line are shown, and gender appears as a word
 * for both records.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.view.View;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;


import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProfileActivityTest extends SchoolTestCase {

    @Test
    public void showsTheStudentsDetailsGenderAndTheParentsPhonesThatExist() {
        signIn("sita", "sita@456");
        ProfileActivity profile = launch(ProfileActivity.class, new Intent(context(), ProfileActivity.class));
        assertEquals("Sita Gurung's Profile", profile.getSupportActionBar().getTitle().toString());
        assertEquals("sita.gurung@mail.example", text(profile, R.id.txtEmail));
        assertEquals("Six", text(profile, R.id.txtClass));
        assertEquals("B", text(profile, R.id.txtSection));
        assertEquals("12", text(profile, R.id.txtRoll));
        assertEquals("2014-02-03", text(profile, R.id.txtDOB));
        assertEquals("O+", text(profile, R.id.txtBloodGroup));
        assertEquals("Female", text(profile, R.id.txtGender));
        assertEquals("Hari Gurung (9856000012)", text(profile, R.id.txtFName));
        assertEquals("Maya Gurung", text(profile, R.id.txtMName));
        assertEquals("9856000011", text(profile, R.id.emergencyContact_TextView));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.emergencyContact_TextView2).getVisibility());

        // The appStatus preferences are cleared before signing in as the second student, whose
        // profile is then relaunched and checked for gender.
        context().getSharedPreferences("appStatus", 0).edit().clear().commit();
        signIn("aarav", "aarav@123");
        profile = launch(ProfileActivity.class, new Intent(context(), ProfileActivity.class));
        assertEquals("Male", text(profile, R.id.txtGender));
    }
}
