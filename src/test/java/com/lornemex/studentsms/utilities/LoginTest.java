/*
 * Tests Login against the test server. The first test signs in and checks that the saved token
 * works for the news list and that the preferences hold the session. It then renames the student
 * on the server, signs in again, and signs in a second account. The local account table must
 * update the first row, add a second, and switch the saved token. The second test checks that a
 * failed sign-in without a progress dialog shows no toast, and one with a dialog shows the
 * refusal. Neither failure may change the saved session, login flag or account table, or start a
 * screen.
 */
package com.lornemex.studentsms.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.model.LoginResponse;
import com.lornemex.studentsms.model.sqlite.DatabaseHelper;
import com.lornemex.studentsms.model.sqlite.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session Login saves, and what a failed sign-in leaves (the silent refresh: MainActivityTest). */
public class LoginTest extends SchoolTestCase {

    @Test
    public void aSignInSavesTheSessionAndTheAccountWhichALaterSignInUpdates() {
        signIn("aarav", "aarav@123");
        SharedPreferences prefs = context().getSharedPreferences("preferences", 0);
        String token = prefs.getString("UserID", "");
        // The saved UserID serves as the token; a reply that starts as a JSON list rather than an
        // error object shows the server accepts it.
        assertTrue(JsonParser.getJSON(host(), new Object[]{server.baseUrl() + "news/_list?token=" + token}, 5000)
                .startsWith("["));
        assertEquals("aarav", prefs.getString("Username", null));
        assertEquals("aarav@123", prefs.getString("Password", null));
        assertEquals(CODE, prefs.getString("SchoolCode", null));
        assertEquals("101", prefs.getString("student_id", null));
        // UserData holds the whole login response as JSON, read back here with Gson.
        LoginResponse saved = new Gson().fromJson(prefs.getString("UserData", null), LoginResponse.class);
        assertEquals("Five", saved.getUser_detail().get(0).getClassName());
        assertTrue(context().getSharedPreferences("appStatus", 0).getBoolean("loggedIn", false));

        // Renaming on the server before signing in again checks that the stored account is updated
        // in place: three sign-ins leave two rows, not three.
        rename("101", "Aarav K. Shrestha");
        signInWithDialog("aarav", "aarav@123");
        signInWithDialog("sita", "sita@456");
        List<User> accounts = new DatabaseHelper(context()).getAllUsers();
        assertEquals(2, accounts.size());
        // Row 0 is the first account, now carrying the new name from the server.
        assertEquals("Aarav K. Shrestha", accounts.get(0).getStudentName());
        assertEquals(CODE, accounts.get(0).getSchoolCode());
        assertEquals("Sita Gurung", accounts.get(1).getStudentName());
        // The saved token now belongs to the second account, so it differs from the first.
        assertNotEquals(token, prefs.getString("UserID", ""));
    }

    @Test
    public void failedSignInsKeepTheSessionTheSilentOneSaysNothing() {
        signIn("aarav", "aarav@123");
        SharedPreferences prefs = context().getSharedPreferences("preferences", 0);
        String session = prefs.getString("UserData", "");
        int toasts = ShadowToast.shownToastCount();
        Activity host = host();
        // This Login is built without a progress dialog; its failure must add no toast, and settle
        // lets it finish before the count is compared.
        new Login(host).login("aarav", "old password", CODE);
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // With a dialog, the failure is reported by the toast the test waits for.
        new Login(host, new ProgressDialog(host)).login("sita", "wrong", CODE);
        waitUntil("the refusal", () -> "Invalid username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("aarav", prefs.getString("Username", null));
        assertEquals("aarav@123", prefs.getString("Password", null));
        assertEquals(session, prefs.getString("UserData", ""));
        assertTrue(context().getSharedPreferences("appStatus", 0).getBoolean("loggedIn", false));
        // Only the first account remains in the table after both failures.
        assertEquals(1, new DatabaseHelper(context()).getAllUsers().size());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    private void rename(String studentId, String name) {
        synchronized (server.data()) {
            for (com.google.gson.JsonElement s : server.data().getAsJsonArray("students")) {
                if (studentId.equals(((JsonObject) s).get("student_id").getAsString())) {
                    ((JsonObject) s).addProperty("student_name", name);
                }
            }
        }
    }

    /**
     * A bare Activity set up by Robolectric serves as the host and context that Login is given.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void signInWithDialog(String username, String password) {
        Activity host = host();
        new Login(host, new ProgressDialog(host)).login(username, password, CODE);
        // A successful sign-in is detected by the host finishing, so this waits on isFinishing
        // rather than a fixed time.
        waitUntil("the sign-in of " + username, host::isFinishing);
    }
}
