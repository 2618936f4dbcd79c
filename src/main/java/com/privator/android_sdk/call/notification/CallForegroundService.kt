package com.privator.android_sdk.call.notification

import android.annotation.SuppressLint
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
import android.os.PowerManager

import androidx.annotation.ColorInt
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.privator.android_sdk.ForegroundBackgroundOperationsDispatcher
import com.privator.android_sdk.R
import com.privator.android_sdk.utils.CallNotificationUtils
import com.privator.android_sdk.call.notification.internal.CallNotificationActionsReceiver
import com.privator.android_sdk.call.notification.internal.NotificationChannelConfig
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.intent.call.CallImpl

/**
 * Shows the call notification as a foreground notification; its fields mirror the extras sent by
 * showCallNotification and are rewritten on each start.
 */
class CallForegroundService : Service() {

    companion object {

        private const val ACTION_START_FOREGROUND = "ACTION_START_FOREGROUND_SERVICE"

        const val EXTRA_CALL_NOTIFICATION_ID = "CALL_NOTIFICATION_ID"

        /**
         * Set in onCreate and cleared in onDestroy, so non-null means the service is running;
         * showCallNotification uses it to choose the service path.
         */
        var instance: CallForegroundService? = null
            private set

        /**
         * Directly posted notifications carry this tag, while startForeground posts the same id
         * without a tag, so the two are separate entries.
         */
        private const val NOTIFICATION_TAG = "privator_callNotification"


        /**
         * Wake the screen if it is locked.
         *
         * @param context the [Context]
         */
        @SuppressLint("WakelockTimeout")
        private fun wakeScreen(context: Context) {
            // Only a locked screen is woken; the wake lock releases itself after 3000 ms, so no
            // release call is needed.
            if (!CallNotificationUtils.isScreenLocked(context)) return
            val pm = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wl = pm.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK,
                    "javaClass")
            wl.acquire(3000L)
        }

        /**
         * Builds the call notification.
         *
         * @param context the [Context]
         * @param asActivity true if the [Notification] is to be built as [IncomingCallActivity]
         * @param channelID the notification channel id
         * @param channelName the notification channel name
         * @param callNotificationId the notification id
         * @param pendingIntentRequestCode the notification pending intent request code
         * @param contentText the notification content text
         * @param smallIconResInt the notification small Icon
         * @param title the notification title
         * @param color the notification icon color
         * @param vibration the vibration setting, the notification itself never vibrates
         * @param ringtone if true the ringtone is played for high priority notifications
         * @param autoCancel the notification auto cancel value, the notification is never auto cancelled
         * @param clickAction the notification intent click action
         * @param extras notification intent extras
         * @param call [CallImpl]
         * @param useTimer show a timer to notification
         * @param highPriority build a [Notification] with high priority
         * @param extraActions add extra action to the notification
         * @param extraActionsLabels add extra actions label to the notification
         * @return [Notification]
         */
        @Suppress("LongParameterList")
        @SuppressLint("NewApi")
        private fun buildNotification(
                context: Context,
                asActivity: Boolean,
                channelID: String,
                channelName: String,
                callNotificationId: Int,
                pendingIntentRequestCode: Int,
                contentText: String,
                smallIconResInt: Int,
                title: String?,
                @ColorInt color: Int?,
                vibration: Boolean,
                ringtone: Boolean,
                autoCancel: Boolean,
                clickAction: String,
                extras: Bundle? = null,
                call: CallImpl? = null,
                useTimer: Boolean = false,
                highPriority: Boolean = false,
                extraActions: Array<out String>? = arrayOf(),
                extraActionsLabels: Array<out String>? = arrayOf()
        ): Notification {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val importance = if (highPriority) NotificationManagerCompat.IMPORTANCE_HIGH else NotificationManagerCompat.IMPORTANCE_LOW

            // An existing channel id keeps the importance it was first created with, so high and
            // low priority builds need distinct channel ids.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(channelID, channelName, importance)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.enableLights(true)
                channel.setBypassDnd(true)
                // The channel itself is silent; ringing comes only from playRingtone below.
                channel.setSound(null, null)
                channel.enableVibration(false)
                notificationManager.createNotificationChannel(channel)
            }

            // asActivity requires a non-null call; otherwise the pending intent wraps an empty
            // Intent.
            val notifyIntent = if (asActivity) (PrivatorSDKClient.instance as PrivatorSDKClient).createIncomingCallActivity(context, call!!, false, extras)
            else Intent()

            notifyIntent.addCategory(Intent.CATEGORY_DEFAULT)

            val builder = NotificationCompat.Builder(context, channelID)
            // FLAG_UPDATE_CURRENT replaces the extras of an earlier matching PendingIntent with
            // the same request code.
            val pendingIntent = PendingIntent.getActivity(context, pendingIntentRequestCode, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setAutoCancel(false)
            builder.setOngoing(true)

            // The ringtone plays only for a high priority, non-activity build while the app is in
            // background; from Q upward the screen is not woken here.
            if (ringtone && highPriority && !asActivity && !ForegroundBackgroundOperationsDispatcher.foreground) {
                CallNotificationUtils.playRingtone(context)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                    wakeScreen(context)
            }

            // The chronometer starts at build time, so every rebuild, such as a new start of the
            // service, restarts it from zero.
            if (useTimer) {
                builder.setWhen(System.currentTimeMillis())
                builder.setUsesChronometer(useTimer)
            }

            // A single zero-length pattern, together with the channel settings, keeps the
            // notification from vibrating on every API level.
            builder.setVibrate(longArrayOf(0))
            builder.setDefaults(Notification.DEFAULT_LIGHTS)

            builder.setPriority(if (highPriority) NotificationCompat.PRIORITY_MAX else NotificationCompat.PRIORITY_LOW)

            if (highPriority) {
                // The full-screen intent is attached only for high priority, matching the
                // IMPORTANCE_HIGH channel.
                builder.setFullScreenIntent(pendingIntent, highPriority)
            }

            builder.setSmallIcon(smallIconResInt)
            builder.setCategory(NotificationCompat.CATEGORY_CALL)
            // title
            builder.setContentTitle(title)
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            // text
            builder.setContentText(contentText)
            builder.setSubText("")

            // color
            if (color != null) builder.setColor(color)

            // custom actions
            extraActions?.forEachIndexed { index, it ->
                val serviceIntent = Intent(context, CallNotificationActionsReceiver::class.java)
                // All action intents share pendingIntentRequestCode and differ only by action, so
                // each action string must be distinct; a repeated action keeps only the latest
                // extras.
                serviceIntent.action = it
                // add extras
                if (extras != null) serviceIntent.putExtras(extras)
                serviceIntent.putExtra(EXTRA_CALL_NOTIFICATION_ID, callNotificationId)

                val servicePendingIntent = PendingIntent.getBroadcast(context, pendingIntentRequestCode, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // extraActionsLabels must hold a label at every index of extraActions.
                builder.addAction(0, extraActionsLabels!![index], servicePendingIntent)
            }

            // build intent
            val notifyClickIntent = Intent(context, CallNotificationActionsReceiver::class.java)
            // The content intent also uses pendingIntentRequestCode; if clickAction equals an
            // extra action, both resolve to one PendingIntent.
            notifyClickIntent.action = clickAction
            // add extras & notification id
            if (extras != null) {
                notifyClickIntent.putExtras(extras)
                // The notification id extra is added only when extras is non-null.
                notifyClickIntent.putExtra(EXTRA_CALL_NOTIFICATION_ID, callNotificationId)
            }
            builder.setContentIntent(PendingIntent.getBroadcast(context, pendingIntentRequestCode, notifyClickIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

            return builder.build()
        }

        /**
         * Show a default notification to notify a incoming call or in call state to the user.
         * If the foreground service cannot be started the notification is posted directly.
         *
         * @param context the [Context]
         * @param asActivity true if the [Notification] is to be built as [IncomingCallActivity]
         * @param channelID the notification channel id
         * @param channelName the notification channel name
         * @param callNotificationId the notification id
         * @param pendingIntentRequestCode the notification pending intent request code
         * @param contentText the notification content text
         * @param smallIconResInt the notification small Icon
         * @param title the notification title
         * @param color the notification icon color
         * @param ringtone if true the ringtone is played for high priority notifications
         * @param vibration the vibration setting, the notification itself never vibrates
         * @param autoCancel the notification auto cancel value, the notification is never auto cancelled
         * @param clickAction the notification intent click action
         * @param extras notification intent extras
         * @param call [CallImpl]
         * @param useTimer show a timer to notification
         * @param highPriority build a [Notification] with high priority
         * @param extraActions add extra action to the notification
         * @param extraActionsLabels add extra actions label to the notification
         */
        @Suppress("LongParameterList")
        fun showCallNotification(
                context: Context,
                asActivity: Boolean,
                channelID: String,
                channelName: String,
                callNotificationId: Int,
                pendingIntentRequestCode: Int,
                contentText: String,
                smallIconResInt: Int,
                title: String?,
                @ColorInt color: Int?,
                ringtone: Boolean,
                vibration: Boolean,
                autoCancel: Boolean,
                clickAction: String,
                extras: Bundle? = null,
                call: CallImpl? = null,
                useTimer: Boolean = false,
                highPriority: Boolean = false,
                extraActions: Array<out String>? = arrayOf(),
                extraActionsLabels: Array<out String>? = arrayOf()) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The service path is used when the service already runs or the app is in foreground;
            // otherwise the notification is posted directly with NOTIFICATION_TAG.
            if (instance != null || ForegroundBackgroundOperationsDispatcher.foreground) {
                // The tagged copy is cancelled first, because the service posts an untagged one
                // with the same id and both would show.
                NotificationChannelConfig.HELPER.cancelNotification(context, callNotificationId, NOTIFICATION_TAG)

                val serviceIntent = Intent(context, CallForegroundService::class.java)
                serviceIntent.action = ACTION_START_FOREGROUND
                serviceIntent.putExtra("channelID", channelID)
                serviceIntent.putExtra("channelName", channelName)
                serviceIntent.putExtra("callNotificationId", callNotificationId)
                serviceIntent.putExtra("pendingIntentRequestCode", pendingIntentRequestCode)
                serviceIntent.putExtra("contentText", contentText)
                serviceIntent.putExtra("smallIconResInt", smallIconResInt)
                // A null color and a null title travel as 0 and "". The service maps 0 back to
                // null, so a color of 0 cannot be requested, and a null title arrives as "".
                serviceIntent.putExtra("color", color ?: 0)
                serviceIntent.putExtra("clickAction", clickAction)
                serviceIntent.putExtra("title", title ?: "")
                serviceIntent.putExtra("vibration", vibration)
                serviceIntent.putExtra("ringtone", ringtone)
                serviceIntent.putExtra("autoCancel", autoCancel)
                serviceIntent.putExtra("call", call)
                serviceIntent.putExtra("extras", extras)
                serviceIntent.putExtra("extraActions", extraActions)
                serviceIntent.putExtra("extraActionsLabels", extraActionsLabels)
                serviceIntent.putExtra("useTimer", useTimer)
                serviceIntent.putExtra("highPriority", highPriority)
                serviceIntent.putExtra("asActivity", asActivity)

                runCatching {
                    // If starting the service throws, the same notification is posted directly
                    // instead.
                    context.startService(serviceIntent)
                }.onFailure {
                    notificationManager.notify(NOTIFICATION_TAG, callNotificationId, buildNotification(context, asActivity, channelID, channelName, callNotificationId, pendingIntentRequestCode, contentText, smallIconResInt, title, color, vibration, ringtone, autoCancel, clickAction, extras, call, useTimer, highPriority, extraActions, extraActionsLabels))
                }
            } else
                notificationManager.notify(NOTIFICATION_TAG, callNotificationId, buildNotification(context, asActivity, channelID, channelName, callNotificationId, pendingIntentRequestCode, contentText, smallIconResInt, title, color, vibration, ringtone, autoCancel, clickAction, extras, call, useTimer, highPriority, extraActions, extraActionsLabels))
        }

        /**
         * Stop and cancel the call notification.
         *
         * @param context the [Context]
         * @param callNotificationId the call notification to be stopped
         */
        fun stopCallNotification(context: Context, callNotificationId: Int? = null) {
            val serviceContext = context.applicationContext
            CallNotificationUtils.stopRingtone(serviceContext)
            // The running service is stopped first. A null id then cancels every notification
            // through the helper; otherwise only the tagged one is cancelled.
            instance?.stopAndDismiss()
            if (callNotificationId == null)
                NotificationChannelConfig.HELPER.cancelAllNotifications(context)
            else
                NotificationChannelConfig.HELPER.cancelNotification(context.applicationContext, callNotificationId, NOTIFICATION_TAG)
        }
    }

    // Intent extras
    var title: String? = null
    var extras: Bundle? = null
    var call: CallImpl? = null
    var color: Int? = null
    var callNotificationId: Int = 0
    var pendingIntentRequestCode: Int = 0
    var vibration: Boolean = false
    var ringtone: Boolean = false
    var autoCancel: Boolean = false
    var useTimer: Boolean = false
    var highPriority: Boolean = false
    var asActivity: Boolean = false
    var contentText: String = ""
    var channelName: String = ""
    /**
     * This default holds only until the first start; parseIntentExtras replaces it with 0 when the
     * extra is missing.
     */
    var smallIconResInt: Int = R.drawable.ic_privator_audio_call
    var channelID: String = ""
    var clickAction: String = ""
    var extraActions: Array<out String> = arrayOf()
    var extraActionsLabels: Array<out String> = arrayOf()

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        // The notification is removed and the ringtone stopped before instance is cleared.
        removeNotification()
        instance = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Only ACTION_START_FOREGROUND does work; other actions and a null intent fall through
            // to the default return value.
            when (intent.action) {
                ACTION_START_FOREGROUND -> {

                    parseIntentExtras(intent)
                    startForegroundNotification()
                }

            }
            return super.onStartCommand(intent, flags, startId)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Every field is overwritten, so values from a previous start never carry into the next
     * notification.
     */
    private fun parseIntentExtras(intent: Intent) {
        title = intent.getStringExtra("title")
        contentText = intent.getStringExtra("contentText") ?: ""
        channelName = intent.getStringExtra("channelName") ?: ""
        extras = intent.getBundleExtra("extras")
        call = intent.getParcelableExtra("call")
        smallIconResInt = intent.getIntExtra("smallIconResInt", 0)
        // 0 means no color: 0xFF2196F3 stays as is, while 0 becomes null and setColor is skipped.
        color = intent.getIntExtra("color", 0).let { if (it == 0) null else it }
        callNotificationId = intent.getIntExtra("callNotificationId", 0)
        pendingIntentRequestCode = intent.getIntExtra("pendingIntentRequestCode", 0)
        channelID = intent.getStringExtra("channelID") ?: ""
        vibration = intent.getBooleanExtra("vibration", false)
        ringtone = intent.getBooleanExtra("ringtone", false)
        asActivity = intent.getBooleanExtra("asActivity", false)
        autoCancel = intent.getBooleanExtra("autoCancel", false)
        useTimer = intent.getBooleanExtra("useTimer", false)
        highPriority = intent.getBooleanExtra("highPriority", false)
        clickAction = intent.getStringExtra("clickAction") ?: ""
        extraActions = intent.getStringArrayExtra("extraActions") ?: arrayOf()
        extraActionsLabels = intent.getStringArrayExtra("extraActionsLabels") ?: arrayOf()
    }

    private fun startForegroundNotification() {
        // callNotificationId must be non-zero because startForeground rejects id 0, which is also
        // the default when the extra is missing.
        startForeground(callNotificationId, buildNotification(applicationContext, asActivity, channelID, channelName, callNotificationId, pendingIntentRequestCode, contentText, smallIconResInt, title, color, vibration, ringtone, autoCancel, clickAction, extras, call, useTimer, highPriority, extraActions, extraActionsLabels))
    }

    fun removeNotification() {
        CallNotificationUtils.stopRingtone(applicationContext)
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    /**
     * Unlike removeNotification, this also ends the service, and onDestroy then clears instance.
     */
    fun stopAndDismiss() {
        removeNotification()
        stopSelf()
    }
}
