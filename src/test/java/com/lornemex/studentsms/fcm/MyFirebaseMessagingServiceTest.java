/*
 * Tests the push-message service without a device. One test stores a new token and posts
 * notifications whose tap intent depends on the message's click action. The other checks that a
 * push arriving while a message thread is open makes the thread reload from the server. service()
 * makes sure a FirebaseApp exists before Robolectric creates the service, and push() builds a
 * RemoteMessage from a plain Bundle.
 */
package com.lornemex.studentsms.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.lornemex.studentsms.R;
import com.lornemex.studentsms.SchoolTestCase;
import com.lornemex.studentsms.View.Activity.MainActivity;
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsDetailsActivity;
import com.lornemex.studentsms.ui.news.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessagingServiceTest extends SchoolTestCase {

    private static MyFirebaseMessagingService service() {
        // FirebaseApp.initializeApp throws if the default app already exists, so it only runs when
        // none has been set up in this process.
        if (FirebaseApp.getApps(context()).isEmpty()) {
            FirebaseApp.initializeApp(context(), new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setApiKey("k").setProjectId("p").build());
        }
        // setupService creates the service and calls its onCreate.
        return Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    private static RemoteMessage push(String clickAction, String title, String body) {
        // The title and body go into both the gcm.n.* entries and plain title/body entries of the
        // same bundle, and click_action carries the screen name that each test varies.
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", title);
        message.putString("gcm.n.body", body);
        message.putString("gcm.n.click_action", clickAction);
        message.putString("title", title);
        message.putString("body", body);
        return new RemoteMessage(message);
    }

    @Test
    public void aNewTokenIsStoredAndAPushPostsANotificationThatOpensItsScreen() {
        MyFirebaseMessagingService service = service();
        service.onNewToken("device-token-2");
        assertEquals("device-token-2", context().getSharedPreferences(context().getString(R.string.FCM_PREF), 0)
                .getString(context().getString(R.string.FCM_TOKEN), null));

        // A NEWS click action should lead to NewsActivity with the body passed as an extra, and
        // the last broadcast sent should carry the action "message".
        service.onMessageReceived(push("NEWS", "Science exhibition", "Our team won the district prize."));
        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Science exhibition", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Our team won the district prize.", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NewsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Our team won the district prize.", opens.getStringExtra("body"));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("message", broadcasts.get(broadcasts.size() - 1).getAction());

        // A click action other than NEWS, here holiday, leads to MainActivity with the title as an
        // extra; the manager still holds a single notification, so the new one replaced the first
        // instead of adding to it.
        service.onMessageReceived(push("holiday", "Holi", "School closed on Friday."));
        assertEquals(1, shadowOf(manager).size());
        opens = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Holi", opens.getStringExtra("title"));
    }

    @Test
    public void aPushReloadsAnOpenMessageThread() {
        signIn("aarav", "aarav@123");
        ComplaintsDetailsActivity thread = launch(ComplaintsDetailsActivity.class,
                new Intent(context(), ComplaintsDetailsActivity.class).putExtra("teacher_id", "11")
                        .putExtra("name", "Ramesh Sharma"));
        RecyclerView messages = thread.findViewById(R.id.recycler_view);
        // The thread must first show its two stored messages, so the later count of 3 can only
        // come from a reload.
        waitUntil("the thread", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 2);
        JsonObject reply = new JsonObject();
        reply.addProperty("message_id", "99");
        reply.addProperty("student_id", "101");
        reply.addProperty("teacher_id", "11");
        reply.addProperty("sender", "teacher");
        reply.addProperty("message", "Bring your notebook.");
        reply.addProperty("created_at", "2025-03-06 08:00:00");
        // The reply is added under the lock on server.data(), so it does not interleave with other
        // code that synchronizes on that object.
        synchronized (server.data()) {
            server.data().getAsJsonArray("messages").add(reply);
        }
        // A push with click action message should make the open thread fetch again and show the
        // added reply.
        service().onMessageReceived(push("message", "Ramesh Sharma", "Bring your notebook."));
        waitUntil("the reloaded thread", () -> messages.getAdapter().getItemCount() == 3);
    }
}
