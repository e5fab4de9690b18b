/*
 * Opens the student profile from the photo in the navigation drawer header and checks the name,
 * phone, email and address shown. The stored address is first set to an empty string, so the
 * screen must show four dashes in its place.
 */
package com.lornemex.studentsms.ui.profile;

import com.google.android.material.navigation.NavigationView;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.View.Activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StudentProfileActivityTest extends SchoolTestCase {

    @Test
    public void theHeaderPhotoOpensNamePhoneEmailAndAddressWithDashesForAnEmptyOne() {
        synchronized (server.data()) {
            server.data().getAsJsonArray("students").get(0).getAsJsonObject().addProperty("address", "");
        }
        MainActivity main = dashboard();
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imageView).performClick();
        StudentProfileActivity profile = next(main, StudentProfileActivity.class);
        // The title is a CharSequence, so it is turned into a String before comparing.
        assertEquals("Profile", profile.getTitle().toString());
        assertEquals("Aarav Shrestha", text(profile, R.id.tv_name));
        assertEquals("9841000001", text(profile, R.id.tv_phone));
        assertEquals("aarav.shrestha@mail.example", text(profile, R.id.tv_email));
        assertEquals("----", text(profile, R.id.tv_address));
    }
}
