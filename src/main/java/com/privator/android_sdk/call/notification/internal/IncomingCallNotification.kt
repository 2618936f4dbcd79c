/*
 * Builds the incoming-call notification and hands every setting to CallForegroundService in a
 * single call. Two optional flags change what show passes. Full screen maps to the service's
 * asActivity, and low priority turns off ringing, vibration and high priority together.
 */
package com.privator.android_sdk.call.notification.internal

import android.content.Context
import android.os.Bundle
import com.privator.android_sdk.R
import com.privator.android_sdk.call.notification.CallForegroundService
import com.privator.android_sdk.call.notification.CallNotification
import com.privator.android_sdk.call.notification.CallNotificationStyle
import com.privator.android_sdk.intent.call.CallImpl
import com.privator.android_sdk.notification.BaseNotificationImpl

/**
 * The ringing notification of an incoming call, with answer and decline actions; full screen
 * (it opens the call screen over the lock screen) or low priority (the call screen is already
 * open). Posted through [CallForegroundService].
 */
internal class IncomingCallNotification(
        private val context: Context,
        private val title: String?,
        private val extras: Bundle,
        private val call: CallImpl) : BaseNotificationImpl<CallNotification, CallNotificationStyle>(), CallNotification {

    /**
     * This is a var, so a caller can replace the default icon before show.
     */
    override var smallIconResInt: Int = R.drawable.ic_privator_audio_call

    /**
     * With both flags unset, the notification rings, vibrates, is high priority and is not full
     * screen.
     */
    private var fullScreen = false
    private var lowPriority = false

    /**
     * Both enablers return the notification itself, so calls chain, e.g.
     * IncomingCallNotification(...).enableFullScreen().show().
     */
    fun enableFullScreen(): IncomingCallNotification = apply { fullScreen = true }

    fun enableLowPriority(): IncomingCallNotification = apply { lowPriority = true }

    /**
     * With enableLowPriority, ringtone, vibration and highPriority are all false. With autoCancel
     * false, a tap does not dismiss the notification. The answer and decline receivers stop it
     * through CallForegroundService.stopCallNotification. The labels line up with the actions by
     * index.
     */
    override fun show() {
        CallForegroundService.showCallNotification(
                context = context,
                asActivity = fullScreen,
                channelID = NotificationChannelConfig.CHANNEL_ID,
                channelName = context.getString(R.string.privator_incoming_call_channel),
                callNotificationId = NOTIFICATION_ID,
                pendingIntentRequestCode = NOTIFICATION_ID,
                contentText = context.getString(R.string.privator_incoming_call_text),
                smallIconResInt = smallIconResInt,
                title = title,
                color = color,
                ringtone = !lowPriority,
                vibration = !lowPriority,
                autoCancel = false,
                clickAction = CallNotificationActionsReceiver.ACTION_OPEN,
                extras = extras,
                call = call,
                highPriority = !lowPriority,
                extraActions = arrayOf(CallNotificationActionsReceiver.ACTION_ANSWER, CallNotificationActionsReceiver.ACTION_DECLINE),
                extraActionsLabels = arrayOf(context.getString(R.string.privator_answer_button), context.getString(R.string.privator_decline_button)))
    }

    companion object {
        /**
         * Serves as both the notification id and the pending-intent request code.
         */
        const val NOTIFICATION_ID = 0x5052
    }
}
