/*
 * Reacts to screen sharing notification actions. Resume brings the call UI to the foreground, and
 * stop ends screen sharing on incoming calls. Any other action, or the lack of an ongoing call,
 * stops the foreground service.
 */
package com.privator.android_sdk.screen_sharing.notification.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.intent.call.CallDisplayMode
import com.privator.communication_center.call.IncomingCall
import com.privator.communication_center.call_client.CallClient

/**
 * Receiver that listens for screen sharing notification actions
 */
internal class ScreenSharingNotificationActionsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val client = PrivatorSDKClient.getInstance() as PrivatorSDKClient
        // With no ongoing call the notification is stale, so the service is stopped before the
        // action is read.
        val call = CallClient.getInstance().ongoingCall ?: return ScreenShareNotificationHelper.stopService(context)

        when (intent.action) {
            "ACTION_RESUME" -> {
                client.callModuleImpl?.setDisplayMode(client.callModuleImpl!!.ongoingCall!!, CallDisplayMode.FOREGROUND)
                return
            }
            "STOP_SCREENSHARE" -> {
                (call as? IncomingCall)?.let { client.stopScreenShare() }
                return
            }
        }

        // Only unknown or null actions reach this line. The two handled actions return early and
        // leave the service running.
        ScreenShareNotificationHelper.stopService(context)
    }
}
