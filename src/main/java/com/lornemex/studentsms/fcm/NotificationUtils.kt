package com.lornemex.studentsms.fcm

import android.app.NotificationManager
import android.content.Context

object NotificationUtils {

    /**
     * Removes every notification the app has posted, such as the pushed messages of
     * MyFirebaseMessagingService.
     */
    @JvmStatic
    fun clearNotifications(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()
    }
}
