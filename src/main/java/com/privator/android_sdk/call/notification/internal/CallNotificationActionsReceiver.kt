/*
 * Turns taps on call-notification actions into client calls. It dispatches on the intent action
 * against the client's ongoing call, if there is one.
 */
package com.privator.android_sdk.call.notification.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.privator.android_sdk.call.notification.CallForegroundService
import com.privator.android_sdk.client.PrivatorSDKClient

/**
 * The actions of the call notifications: open the call screen, answer or decline the incoming
 * call, hang up.
 */
internal class CallNotificationActionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val client = PrivatorSDKClient.instance as PrivatorSDKClient
        // This is null when no call is ongoing; answer and decline then only remove the
        // notification.
        val call = client.callModuleImpl?.ongoingCall
        when (intent.action) {
            ACTION_ANSWER -> {
                CallForegroundService.stopCallNotification(context)
                call?.let { client.showCallActivity(context, it, true, intent.extras) }
            }
            ACTION_DECLINE -> {
                CallForegroundService.stopCallNotification(context)
                call?.let { client.declineCall(it) }
            }
            // Hang-up goes to the client without needing the call object.
            ACTION_HANGUP -> client.hangupCall()
            ACTION_OPEN -> call?.let {
                // A ringing call opens the call screen with false, unlike the true that answer
                // passes. Any other status brings back the existing call screen.
                if (it.ongoingCall?.status == com.privator.communication_center.call.Call.Status.RINGING)
                    client.showCallActivity(context, it, false, intent.extras)
                else client.resumeCallActivity()
            }
        }
    }

    companion object {
        /**
         * These strings must match the actions the notifications set; IncomingCallNotification
         * uses them. An unknown action matches no branch and does nothing.
         */
        const val ACTION_OPEN = "com.privator.android_sdk.call.notification.ACTION_OPEN"
        const val ACTION_ANSWER = "com.privator.android_sdk.call.notification.ACTION_ANSWER"
        const val ACTION_DECLINE = "com.privator.android_sdk.call.notification.ACTION_DECLINE"
        const val ACTION_HANGUP = "com.privator.android_sdk.call.notification.ACTION_HANGUP"
    }
}
