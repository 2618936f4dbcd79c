package com.privator.android_sdk.screen_sharing.notification.internal

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.privator.android_sdk.R
import com.privator.android_sdk.screen_sharing.notification.ScreenShareForegroundService
import com.privator.communication_center.call_client.CallClient

/**
 * An implementation of the screen sharing foreground notification
 * @property context the context
 * @param title the notification title
 * @param contentText the notification content text
 * @param extras the extras of the notification
 * @param smallIconResInt the notification resource icon
 * @param color the notification color
 * @constructor
 */
internal class ForegroundScreenSharingNotification(override val context: Context, override val title: String?, val contentText: String, override val extras: Bundle?, override var smallIconResInt: Int = R.drawable.ic_privator_screen_share, override var color: Int? = null) : ScreenSharingNotificationImpl(context, title, extras) {
    /**
     * Get the call class hash
     */
    private val classCallHash = classNameHash() + 31 * CallClient.getInstance().ongoingCall?.callID.hashCode()

    /**
     * Get the call name hash
     */
    private val nameCallHash = nameHash() + 31 * CallClient.getInstance().ongoingCall?.callID.hashCode()

    /**
     * Show the Screen Sharing notification
     */
    @SuppressLint("WrongConstant")
    override fun show() {
        // Both ids are computed once, when the notification is built. With no ongoing call or a
        // null callID, hashCode() gives 0, so each id is just the class-name hash. The call hash
        // is multiplied by 31 and added, so distinct call hashes give distinct ids of each kind.
        ScreenShareForegroundService.startForegroundService(context.applicationContext, channelId(), "ScreenSharing", classCallHash, nameCallHash, contentText,smallIconResInt, title, color, extras)
    }
}
