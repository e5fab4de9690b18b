/*
 * Covers the dashboard after sign-in. Every card and drawer item starts a screen that is declared
 * in the manifest. A restart signs in again silently and refreshes the stored user. With contacts
 * permission, the push token is posted with the device account's email; a refusal shows a
 * snackbar, then a rationale dialog that leads to app settings. The online-class card opens a
 * store page, or the installed class app with the session token. Title and body extras show as a
 * dialog, and logout clears the preferences and stored users and returns to the form. Server JSON
 * is only touched under its lock.
 */
package com.lornemex.studentsms.View.Activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.model.sqlite.DatabaseHelper;
import com.lornemex.studentsms.ui.billing.BillingActivity;
import com.lornemex.studentsms.ui.calendar.CalendarActivity;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportActivity;
import com.lornemex.studentsms.ui.examRoutine.ExamRoutineActivity;
import com.lornemex.studentsms.ui.examination.ExaminationActivity;
import com.lornemex.studentsms.ui.news.NewsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends SchoolTestCase {

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private static SharedPreferences prefs(String name) {
        return context().getSharedPreferences(name, 0);
    }

    @Test
    public void headerShowsTheStudentAndEveryCardAndDrawerItemOpensItsScreen() {
        MainActivity main = dashboard();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals(" Five (A)", text(nav.getHeaderView(0), R.id.classTV));
        // Pairs of view id and expected activity; a click only starts an intent, so assertOpens
        // checks the intent rather than a running screen.
        Object[][] cards = {{R.id.eventCardView, EventActivity.class}, {R.id.newsCardView, NewsActivity.class},
                {R.id.lectureCardView, LectureActivity.class}, {R.id.assignmentsCardView, AssignmentActivity.class},
                {R.id.noticeCardView, NoticeActivity.class}, {R.id.galleryCardView, GalleryActivity.class},
                {R.id.attendanceCardView, AttendanceReportActivity.class}, {R.id.diaryCardView, DiaryActivity.class},
                {R.id.routineCardView, RoutineActivity.class}, {R.id.billingCardView, BillingActivity.class},
                {R.id.complaintsCardView, ComplaintsReportActivity.class},
                {R.id.examinationCardView, ExaminationActivity.class},
                {R.id.calendarCardView, CalendarActivity.class}, {R.id.examRoutine, ExamRoutineActivity.class}};
        for (Object[] card : cards) {
            main.findViewById((Integer) card[0]).performClick();
            assertOpens(main, (Class<?>) card[1]);
        }
        Object[][] items = {{R.id.nav_event, EventActivity.class}, {R.id.nav_news, NewsActivity.class},
                {R.id.nav_lecture, LectureActivity.class}, {R.id.nav_homework, AssignmentActivity.class},
                {R.id.nav_notice, NoticeActivity.class}, {R.id.nav_gallery, GalleryActivity.class},
                {R.id.nav_diary, DiaryActivity.class}, {R.id.nav_routine, RoutineActivity.class},
                {R.id.nav_attentance, AttendanceReportActivity.class}, {R.id.nav_question, QuestionActivity.class},
                {R.id.nav_examination, ExaminationActivity.class}, {R.id.nav_leave, LeaveActivity.class},
                {R.id.nav_billing, BillingActivity.class}, {R.id.nav_complaints_reports, ComplaintsReportActivity.class},
                {R.id.nav_calendar, CalendarActivity.class}};
        for (Object[] item : items) {
            // performIdentifierAction runs the drawer's item handler as a tap would.
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertOpens(main, (Class<?>) item[1]);
        }
    }

    /**
     * Checks the target class of the next started intent, then resolves it through the package
     * manager so that an activity missing from the manifest fails here.
     */
    private static void assertOpens(MainActivity main, Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertNotNull(screen + " is declared", context().getPackageManager().resolveActivity(intent, 0));
    }

    @Test
    public void eachStartSignsInAgainSilently() {
        // Granting contacts permission first keeps the dashboard from asking, so no permission
        // dialog alters the dialog count below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        MainActivity first = dashboard();
        // UserID holds the session token, which must be a new one after the relaunch.
        String token = prefs("preferences").getString("UserID", "");
        synchronized (server.data()) {
            // Renaming the student on the server lets the test tell a fresh sign-in apart from
            // cached user data.
            server.data().getAsJsonArray("students").get(0).getAsJsonObject().addProperty("student_name", "Aarav K. Shrestha");
        }
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity second = launch(MainActivity.class, new Intent(context(), MainActivity.class));
        waitUntil("the refreshed session", () -> prefs("preferences").getString("UserData", "").contains("Aarav K. Shrestha"));
        // An unchanged dialog count shows the silent sign-in opens no progress or error dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNotEquals(token, prefs("preferences").getString("UserID", ""));
        // Neither dashboard navigates away, so the re-sign-in never falls back to the form.
        assertNull(shadowOf(second).getNextStartedActivity());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void withContactsAllowedThePushTokenIsSavedWithTheAccountEmail() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // The account's name is what should be posted as the email.
        shadowOf(AccountManager.get(context())).addAccount(new Account("aarav.family@mail.example", "com.google"));
        // The token is stored under the FCM preference file and key resources; commit writes it
        // before the dashboard reads it.
        prefs(context().getString(R.string.FCM_PREF)).edit()
                .putString(context().getString(R.string.FCM_TOKEN), "device-token-1").commit();
        dashboard();
        waitUntil("the saved token", () -> fcmTokens().size() == 1);
        JsonObject saved = fcmTokens().get(0).getAsJsonObject();
        assertEquals("device-token-1", saved.get("token").getAsString());
        assertEquals("aarav.family@mail.example", saved.get("email").getAsString());
        // 101 is the signed-in student's id on the server.
        assertEquals("101", saved.get("student_id").getAsString());
    }

    @Test
    public void withoutContactsPermissionItIsAskedForARefusalShowsWhyAndOffersTheSettings() {
        MainActivity main = dashboard();
        // With no grant, the dashboard requests GET_ACCOUNTS alone, and the test answers with a
        // denial itself.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.GET_ACCOUNTS}, request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The snackbar is found by its text inside the coordinator layout.
        waitUntil("the snackbar", () -> LoginActivityTest.shows(main.findViewById(R.id.coordinatorlayout),
                "No permission to read contacts!"));

        // A start after the refusal shows a rationale dialog instead of asking again.
        MainActivity again = launch(MainActivity.class, new Intent(context(), MainActivity.class));
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Contacts permission required", text(why.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's posted work, so the settings intent gets
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's details page through a package: URI.
        assertEquals("package:" + context().getPackageName(), settings.getDataString());
        settle();
        // Nothing is posted, because without permission no account email is read.
        assertEquals(0, fcmTokens().size());
    }

    /**
     * Returns a copy taken under the lock, so assertions read a snapshot while the server thread
     * may still append.
     */
    private JsonArray fcmTokens() {
        synchronized (server.data()) {
            return server.data().getAsJsonArray("fcm_tokens").deepCopy();
        }
    }

    @Test
    public void onlineClassCardOpensTheStorePageElseTheInstalledAppWithTheToken() {
        Intent toMain = signIn("aarav", "aarav@123");
        // The token is read before the dashboard starts so it can be matched with the extra passed
        // to the class app.
        String token = prefs("preferences").getString("UserID", null);
        MainActivity main = launch(MainActivity.class, toMain);
        View card = main.findViewById(R.id.onlineClassCardView);
        card.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // With the class app not installed, the card falls back to viewing its store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.lornemex.esolutiononline", store.getDataString());

        // Registering an activity with a MAIN/LAUNCHER filter makes the package manager report the
        // class app as installed, so the second click launches it directly.
        ComponentName eclass = new ComponentName("com.lornemex.eclass", "com.lornemex.eclass.HomeActivity");
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        packages.addActivityIfNotPresent(eclass);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(eclass, launcher);
        card.performClick();
        Intent app = shadowOf(main).getNextStartedActivity();
        assertEquals(eclass, app.getComponent());
        assertEquals(token, app.getStringExtra("token"));
    }

    @Test
    public void aPushedMessageShowsInADialog() {
        signIn("aarav", "aarav@123");
        // The title and body extras become the dialog's heading and message.
        launch(MainActivity.class, new Intent(context(), MainActivity.class)
                .putExtra("title", "Holi holiday").putExtra("body", "School stays closed on Friday."));
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Holi holiday", text(shown.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertEquals("School stays closed on Friday.", text(shown.getWindow().getDecorView(), android.R.id.message));
    }

    @Test
    public void logOutAfterConfirmingClearsTheSessionAndAccountsAndShowsTheForm() {
        MainActivity main = dashboard();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Logout asks for confirmation first, and nothing is cleared until the positive button is
        // pressed.
        nav.getMenu().performIdentifierAction(R.id.nav_logOut, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to log out?", text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so the confirm handler's work has run before the session is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs("preferences").getAll().isEmpty());
        assertTrue(prefs("appStatus").getAll().isEmpty());
        assertTrue(new DatabaseHelper(context()).getAllUsers().isEmpty());
        assertTrue(main.isFinishing());
        LoginActivity login = next(main, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.name_text_input));
    }
}
