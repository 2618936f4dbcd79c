package com.privator.android_sdk.utils

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.PowerManager

/**
 * Device state for the incoming call and chat notifications: screen lock, full-screen intents,
 * app visibility, and the ringtone of an incoming call.
 */
object CallNotificationUtils {

    private var ringtone: Ringtone? = null

    fun isScreenLocked(context: Context): Boolean =
        (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    fun isScreenOn(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    /** The screen may be turned on by a notification only while it is off. */
    fun canTurnScreenOn(context: Context): Boolean = !isScreenOn(context)

    /** Full-screen intents need the user's permission from API 34. */
    fun canShowFullScreen(context: Context): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return Build.VERSION.SDK_INT < 34 || manager.canUseFullScreenIntent()
    }

    /** True when one of this app's processes is in the foreground and visible. */
    fun isAppVisible(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses?.any {
            it.processName == context.packageName && it.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        } == true
    }

    /** From API 29 an app in the background can't start activities: only its notification shows. */
    fun isActivityLaunchBlocked(context: Context): Boolean = Build.VERSION.SDK_INT >= 29 && !isAppVisible(context)

    /** A locked screen or a blocked launch leaves only the notification. */
    fun shouldShowNotificationOnly(context: Context): Boolean = isScreenLocked(context) || isActivityLaunchBlocked(context)

    fun playRingtone(context: Context) {
        if (ringtone?.isPlaying == true) return
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        ringtone = RingtoneManager.getRingtone(context.applicationContext, uri)?.also { it.play() }
    }

    fun stopRingtone(context: Context) {
        ringtone?.stop()
        ringtone = null
    }
}
