/*
 * Handles Firebase Cloud Messaging callbacks: it saves each refreshed registration token to
 * private preferences and turns each received message into a system notification. On receipt it
 * first broadcasts a bare "message" intent, then picks a target activity from the notification's
 * click action and attaches the data payload's title and body as extras. It wraps that intent in a
 * one-shot PendingIntent and posts the notification on a single fixed channel.
 */
package com.lornemex.studentsms.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.lornemex.studentsms.R
import com.lornemex.studentsms.View.Activity.AssignmentActivity
import com.lornemex.studentsms.View.Activity.AttendanceReportActivity
import com.lornemex.studentsms.View.Activity.DiaryActivity
import com.lornemex.studentsms.View.Activity.EventActivity
import com.lornemex.studentsms.View.Activity.GalleryActivity
import com.lornemex.studentsms.View.Activity.LeaveActivity
import com.lornemex.studentsms.View.Activity.LectureActivity
import com.lornemex.studentsms.View.Activity.MainActivity
import com.lornemex.studentsms.View.Activity.NoticeActivity
import com.lornemex.studentsms.ui.complaintsModule.ComplaintsReportActivity
import com.lornemex.studentsms.ui.news.NewsActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Runs whenever Firebase issues or rotates the token, so the stored value is always the latest
     * one; readers must use the same FCM_PREF file and FCM_TOKEN key resources.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val editor = applicationContext.getSharedPreferences(getString(R.string.FCM_PREF), Context.MODE_PRIVATE).edit()
        editor.putString(getString(R.string.FCM_TOKEN), token)
        // apply() writes asynchronously, so the callback returns without waiting on disk.
        editor.apply()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Fires before any notification work, so a receiver registered for the "message" action
        // hears about every delivered message even if building the notification later fails.
        sendBroadcast(Intent("message"))

        // Kotlin's nullable equals with ignoreCase is true only when both sides are null, so a
        // missing notification or click action matches no branch and falls through to
        // MainActivity; "News" or "NEWS" would still open NewsActivity.
        val intent: Intent = if (remoteMessage.notification?.clickAction.equals("news", ignoreCase = true)){
            Intent(this,NewsActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("notice1", ignoreCase = true)){
            Intent(this,NoticeActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("events", ignoreCase = true)){
            Intent(this,EventActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("attendance", ignoreCase = true)){
            Intent(this,AttendanceReportActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("lecture", ignoreCase = true)){
            Intent(this,LectureActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("assignment", ignoreCase = true)){
            Intent(this,AssignmentActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("diary", ignoreCase = true)){
            Intent(this,DiaryActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("gallery", ignoreCase = true)){
            Intent(this,GalleryActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("student_leave", ignoreCase = true)){
            Intent(this,LeaveActivity::class.java)
        }else if (remoteMessage.notification?.clickAction.equals("message", ignoreCase = true)){
            Intent(this,ComplaintsReportActivity::class.java)
        }else{
            Intent(this,MainActivity::class.java)
        }

        intent.apply {
            // Starting an activity from a service context needs a new task, and this assignment
            // replaces any flags the intent had.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }


        println(remoteMessage.notification)
        val bundle = Bundle()
        // These extras come from the data payload, not the notification payload; a missing key
        // gives null, which toString() turns into the literal text "null".
        bundle.putString("title",remoteMessage.data["title"].toString())
        bundle.putString("body",remoteMessage.data["body"].toString())
        intent.putExtras(bundle)

        // Request code 0 and FLAG_ONE_SHOT: each new message reuses the same PendingIntent slot,
        // so an older notification's tap may open the latest message's target and extras. Android
        // 12 and later require it to be marked immutable (or mutable).
        val pendingIntent = PendingIntent.getActivity(applicationContext,0 /* request code */, intent,PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so
            // repeating this on every message is harmless.
            val channel = NotificationChannel("channelId",
                    "channelName", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The displayed title and text come from the notification payload, which can differ from
        // the data-payload extras passed to the opened activity.
        val notificationBuilder = NotificationCompat.Builder(this,"channelId")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        // A fixed ID of 0 makes each new notification replace the previous one, so only the latest
        // message stays in the shade.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        bundle.clear()

    }

    companion object {
        private const val TAG = "FCM Service"
    }

}
