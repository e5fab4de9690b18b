package com.lornemex.studentsms;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputLayout;
import com.lornemex.studentsms.View.Activity.LoginActivity;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stand-in school server, which the app's base-URL setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class SchoolTestCase {

    protected static final String CODE = "GVS01";
    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Android installs the manifest's PicassoProvider at start; Robolectric's runner does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lornemex.studentsms.com.squareup.picasso");
        server = SchoolServer.start(0, "stubs/school-data.json");
        System.setProperty("studentsms.api", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("studentsms.api");
        server.stop();
    }

    /** Idles the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending replies arrive for a short while, for checks that something did not happen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void type(Activity activity, int textInputLayout, String text) {
        TextInputLayout layout = activity.findViewById(textInputLayout);
        layout.getEditText().setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity the given one started last, launched as Android would launch it. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Signs in through the launcher's form, as a user does, and waits for the dashboard to be started. */
    protected static Intent signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.name_text_input, username);
        type(login, R.id.password_text_input, password);
        type(login, R.id.code_text_input, CODE);
        login.findViewById(R.id.btnSignIn).performClick();
        final Intent[] started = new Intent[1];
        waitUntil("the dashboard", () -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Signs in as the first student and opens the dashboard. */
    protected static MainActivity dashboard() {
        MainActivity main = launch(MainActivity.class, signIn("aarav", "aarav@123"));
        settle();
        return main;
    }

    /** Opens a screen from the dashboard by tapping its card. */
    protected static <T extends Activity> T openCard(int card, Class<T> screen) {
        MainActivity main = dashboard();
        main.findViewById(card).performClick();
        return next(main, screen);
    }

    protected static android.content.Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Stores a token that the server refuses, as an expired one: its calls then get 401. */
    protected static void expireToken() {
        context().getSharedPreferences("preferences", 0).edit().putString("UserID", "expired").commit();
    }
}
