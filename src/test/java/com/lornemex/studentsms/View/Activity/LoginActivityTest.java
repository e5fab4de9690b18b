package com.lornemex.studentsms.View.Activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.material.navigation.NavigationView;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class LoginActivityTest extends SchoolTestCase {

    @Test
    public void launcherShowsTheSignInForm() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        LoginActivity login = launch(LoginActivity.class, launcher);
        assertNotNull(login.findViewById(R.id.name_text_input));
        assertNotNull(login.findViewById(R.id.password_text_input));
        assertNotNull(login.findViewById(R.id.code_text_input));
        assertNotNull(login.findViewById(R.id.btnSignIn));
    }

    @Test
    public void goodCredentialsOpenTheDashboardWithTheStudentsName() {
        MainActivity main = dashboard();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Aarav Shrestha", text(nav.getHeaderView(0), R.id.txtUsername));
    }
}
