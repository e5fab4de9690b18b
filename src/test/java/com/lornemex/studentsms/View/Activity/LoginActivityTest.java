/*
 * Exercises the sign-in form. The launcher intent resolves to this form, a missing field is
 * refused locally, and a wrong password waits for the server's message. A scanned QR code's JSON
 * fills the form and signs in, while a stored session finishes the form before it inflates. An
 * update prompt appears only when the server's app version differs, and a failed version check
 * leaves the form alone. updatePrompts finds shown dialogs by searching their view trees with
 * shows, which MainActivityTest also uses. scan drives the scanner activity and hands its result
 * back to the form.
 */
package com.lornemex.studentsms.View.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonPrimitive;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends SchoolTestCase {

    @Test
    public void launcherShowsTheSignInForm() {
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        // Launching with the package manager's launch intent also covers the manifest's launcher
        // entry, not just the class.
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
        // settle lets background work finish, so a late update dialog would still be counted.
        settle();
        assertEquals("no prompt for the same version", 0, updatePrompts().size());
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordKeepsTheForm() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // The school code is left blank, so the click is refused with a local toast and no request
        // is sent.
        type(login, R.id.name_text_input, "aarav");
        type(login, R.id.password_text_input, "aarav@123");
        login.findViewById(R.id.btnSignIn).performClick();
        assertEquals(context().getString(R.string.invalid_credentials), ShadowToast.getTextOfLatestToast());

        type(login, R.id.password_text_input, "wrong");
        // With the code filled in, the form is complete; the server then rejects the password, and
        // its message arrives as a toast.
        type(login, R.id.code_text_input, CODE);
        login.findViewById(R.id.btnSignIn).performClick();
        waitUntil("the server's message", () -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        // No next activity and no finishing means the form stays open for another try.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aScannedQrCodeSignsInAndAnUnreadableOneIsRefused() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // Text that is not sign-in JSON is rejected with the invalid-QR toast.
        scan(login, "not a sign-in code");
        assertEquals(context().getString(R.string.invalid_qr_code), ShadowToast.getTextOfLatestToast());

        scan(login, "{\"username\":\"sita\",\"password\":\"sita@456\",\"schoolCode\":\"GVS01\"}");
        // The username from the scanned JSON is written into the name field, and the sign-in then
        // runs without another tap.
        assertEquals("sita", ((TextInputLayout) login.findViewById(R.id.name_text_input)).getEditText().getText().toString());
        waitUntil("the dashboard", login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Sita Gurung", text(nav.getHeaderView(0), R.id.txtUsername));
    }

    @Test
    public void aSignedInStartSkipsTheFormAndOpensTheDashboard() {
        // signIn stores a session, so the relaunch finishes at once; the null lookup shows the
        // form layout was never inflated.
        signIn("aarav", "aarav@123");
        LoginActivity again = launch(LoginActivity.class,
                context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.name_text_input));
        MainActivity main = next(again, MainActivity.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Aarav Shrestha", text(nav.getHeaderView(0), R.id.txtUsername));
    }

    @Test
    public void aNewerServerVersionShowsTheUpdatePromptOnTheFormAndTheDashboard() {
        synchronized (server.data()) {
            // A school version different from the app's triggers the prompt.
            server.data().getAsJsonObject("school").add("student_app_version", new JsonPrimitive("19.3"));
        }
        Intent toMain = signIn("aarav", "aarav@123");
        waitUntil("the form's prompt", () -> updatePrompts().size() == 1);
        // The prompt cannot be dismissed with back.
        assertFalse(shadowOf(updatePrompts().get(0)).isCancelable());
        launch(MainActivity.class, toMain);
        // The dashboard shows its own prompt, making two in all.
        waitUntil("the dashboard's prompt", () -> updatePrompts().size() == 2);
    }

    @Test
    public void anUpdateCheckAnsweredWithAnErrorLeavesTheFormAsItIs() {
        // The API base is pointed at a path the server does not serve, so the version check fails.
        System.setProperty("studentsms.api", server.baseUrl().replace("/api/", "/closed/"));
        LoginActivity login = launch(LoginActivity.class, new Intent());
        settle();
        assertEquals(0, updatePrompts().size());
        assertFalse(login.isFinishing());
    }

    /**
     * Looks through every dialog shown so far, so within one test the count includes prompts from
     * earlier screens.
     */
    private static List<Dialog> updatePrompts() {
        List<Dialog> prompts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (shows(d.getWindow().getDecorView(), "A New Update is Available!")) {
                prompts.add(d);
            }
        }
        return prompts;
    }

    /** Whether the view or one below it is a TextView with this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The search is depth-first, and the loop rechecks instanceof on every pass, so a view
        // that is not a ViewGroup is never cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the QR button, hands the scanner's stand-in camera the text, and returns its result to the form. */
    private static void scan(LoginActivity login, String qrText) {
        login.findViewById(R.id.btnSignInQr).performClick();
        // The form starts the scanner for a result with request code 111; the test then launches
        // the scanner itself from the captured intent.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(111, started.requestCode);
        QrScannerActivity scanner = launch(QrScannerActivity.class, started.intent);
        // decode is given the text directly; the scanner finishing shows that it has set a result.
        scanner.codeScanner.decode(qrText);
        assertTrue(scanner.isFinishing());
        // receiveResult hands the scanner's result code and data to the form, as a returning
        // activity would.
        shadowOf(login).receiveResult(started.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
    }
}
