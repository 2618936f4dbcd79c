/*
 * Runs a foreground service that keeps an ongoing screen-share notification posted. Callers use
 * the companion startForegroundService, which packs the settings into an
 * ACTION_START_FOREGROUND_SERVICE intent. onStartCommand copies them into the instance fields
 * through updateFromIntent, then calls startForeground with a notification from buildNotification.
 * The live instance is kept in a static field between onCreate and onDestroy so the companion's
 * stop and start calls can reach it. Tapping the notification or its stop button sends a broadcast
 * to ScreenSharingNotificationActionsReceiver that carries the notification id.
 */
package com.privator.android_sdk.screen_sharing.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.R
import com.privator.android_sdk.screen_sharing.notification.internal.ScreenSharingNotificationActionsReceiver

internal class ScreenShareForegroundService : Service() {

    /**
     * These fields hold the settings last read from a start intent; the defaults apply only until
     * the first start intent is handled.
     */
    var title: String? = null
    var contentText = ""
    var channelName = ""
    var extras: Bundle? = null
    var smallIconResInt = R.drawable.ic_privator_screen_share
    var color: Int? = null
    /**
     * Also serves as the foreground notification id; onStartCommand compares it with the previous
     * value to detect a switch of notification.
     */
    var callNotificationId: Int = 0
    var pendingIntentRequestCode: Int = 0
    var channelID = ""

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // Published for the companion's static calls and cleared in onDestroy, so those calls do
        // nothing once the service is gone.
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    /**
     * An intent that is null or has any other action goes straight to the default handling and
     * leaves the notification untouched.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return intent?.let {
            when (it.action) {
                ACTION_START_FOREGROUND_SERVICE -> {
                    val previousId = callNotificationId
                    updateFromIntent(it)
                    // When the id changes, the current foreground notification is removed before
                    // the new one starts; for example, a switch from 7 to 9 removes 7, then posts
                    // 9.
                    if (callNotificationId != previousId) {
                        removeForeground()
                    }
                    startForegroundNotification()
                }
            }
            super.onStartCommand(intent, flags, startId)
        } ?: super.onStartCommand(intent, flags, startId)
    }

    /**
     * Missing extras fall back to null, "" or 0. startForegroundService always sends every key,
     * turning a null title into "" and a null color into 0.
     */
    private fun updateFromIntent(intent: Intent) {
        title = intent.getStringExtra("title")
        contentText = intent.getStringExtra("contentText") ?: ""
        channelName = intent.getStringExtra("channelName") ?: ""
        extras = intent.getBundleExtra("extras")
        smallIconResInt = intent.getIntExtra("smallIconResInt", 0)
        // 0 means "no color", so a color value of exactly 0 cannot be applied and the builder
        // keeps its default.
        color = intent.getIntExtra("color", 0).let { if (it != 0) it else null }
        callNotificationId = intent.getIntExtra("callNotificationId", 0)
        pendingIntentRequestCode = intent.getIntExtra("pendingIntentRequestCode", 0)
        channelID = intent.getStringExtra("channelID") ?: ""
    }

    private fun startForegroundNotification() {
        val notification =
            buildNotification(
                applicationContext,
                channelID,
                channelName,
                callNotificationId,
                pendingIntentRequestCode,
                contentText,
                smallIconResInt,
                title,
                color,
                extras)
        // The id must be non-zero, because startForeground rejects 0, and 0 is also the fallback
        // when the extra is missing.
        startForeground(callNotificationId, notification)
    }

    fun removeForeground() {
        stopForeground(true)
    }

    fun stopService() {
        removeForeground()
        stopSelf()
    }

    companion object {

        private const val ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE"

        const val CALL_NOTIFICATION_ID_EXTRA = "CALL_NOTIFICATION_ID"
        const val ACTION_STOP_SCREENSHARE = "STOP_SCREENSHARE"
        const val ACTION_RESUME = "ACTION_RESUME"

        private var instance : ScreenShareForegroundService? = null

        /**
         * Builds an ongoing call-category notification that does not auto-cancel. A tap sends the
         * resume broadcast and its single action button sends the stop broadcast.
         */
        private fun buildNotification(
            applicationContext: Context,
            channelID: String,
            channelName: String,
            callNotificationId: Int,
            pendingIntentRequestCode: Int,
            contentText: String,
            smallIconResInt: Int,
            title: String?,
            color: Int?,
            extras: Bundle? = null
        ): Notification {
            // Create a notification channel on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an existing id only updates its name, so calling this on
                // every start keeps one channel per channelID.
                val notificationChannel = NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager!!.createNotificationChannel(notificationChannel)
            }

            val builder = NotificationCompat.Builder(applicationContext, channelID)
            builder
                .setAutoCancel(false)
                .setOngoing(true)
                .setVibrate(longArrayOf(0))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIconResInt)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(title)
                .setContentText(contentText)
                .setSubText("")

            if (color != null) builder.color = color

            builder.setContentIntent(createResumePendingIntent(applicationContext, pendingIntentRequestCode, callNotificationId))
            val stopPendingIntent = createStopPendingIntent(applicationContext, pendingIntentRequestCode, callNotificationId, extras)
            builder.addAction(0, applicationContext.resources.getString(R.string.privator_stop_screenshare_button), stopPendingIntent)

            return builder.build()
        }

        /**
         * Does nothing when no instance exists, i.e. before onCreate or after onDestroy.
         */
        fun stopService() {
            instance?.stopService()
        }

        fun startForegroundService(
            context: Context,
            channelID: String,
            channelName: String,
            callNotificationId: Int,
            pendingIntentRequestCode: Int,
            contentText: String,
            smallIconResInt: Int,
            title: String?,
            color: Int?,
            extras: Bundle? = null
        ) {
            // The old notification is removed before the foreground check, so a call made while
            // the app is in the background clears it and posts nothing new.
            instance?.removeForeground()

            // Starting a service from the background is restricted on Android 8 and later, so the
            // request is dropped instead.
            if (!ForegroundBackgroundOperationsDispatcher.isForeground())
                return

            val intent = Intent(context, ScreenShareForegroundService::class.java).also {
                it.action = ACTION_START_FOREGROUND_SERVICE
                it.putExtra("channelID", channelID)
                it.putExtra("channelName", channelName)
                it.putExtra("callNotificationId", callNotificationId)
                it.putExtra("pendingIntentRequestCode", pendingIntentRequestCode)
                it.putExtra("contentText", contentText)
                it.putExtra("smallIconResInt", smallIconResInt)
                it.putExtra("color", color ?: 0)
                it.putExtra("title", title ?: "")
                it.putExtra("extras", extras)
            }

            context.startService(intent)
        }

        private fun createResumePendingIntent(applicationContext: Context, pendingIntentRequestCode: Int, callNotificationId: Int): PendingIntent {
            val resumeIntent = Intent(applicationContext, ScreenSharingNotificationActionsReceiver::class.java).also { it.action = ACTION_RESUME }
            resumeIntent.putExtra(CALL_NOTIFICATION_ID_EXTRA, callNotificationId)
            // Both PendingIntents share the request code but differ in action, so they stay
            // separate. FLAG_UPDATE_CURRENT refreshes their extras on each rebuild.
            return PendingIntent.getBroadcast(applicationContext, pendingIntentRequestCode, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        private fun createStopPendingIntent(applicationContext: Context, pendingIntentRequestCode: Int, callNotificationId: Int, extras: Bundle?): PendingIntent {
            val stopIntent = Intent(applicationContext, ScreenSharingNotificationActionsReceiver::class.java).also { it.action = ACTION_STOP_SCREENSHARE }
            stopIntent.putExtra(CALL_NOTIFICATION_ID_EXTRA, callNotificationId)
            // Caller extras are merged after the id, so a CALL_NOTIFICATION_ID key inside them
            // would replace it.
            extras?.let { stopIntent.putExtras(it) }
            return PendingIntent.getBroadcast(applicationContext, pendingIntentRequestCode, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
