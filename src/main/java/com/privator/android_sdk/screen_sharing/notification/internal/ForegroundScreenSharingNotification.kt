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
    private val classCallHash = classNameHash() or CallClient.getInstance().ongoingCall?.callID.hashCode()

    /**
     * Get the call name hash
     */
    private val nameCallHash = nameHash() or CallClient.getInstance().ongoingCall?.callID.hashCode()

    /**
     * Show the Screen Sharing notification
     */
    @SuppressLint("WrongConstant")
    override fun show() {
        // Both ids are computed once, when the notification is built. With no ongoing call or a
        // null callID, hashCode() gives 0, so each id is just the class-name hash. The bitwise or
        // merges bits, so 0b0101 or 0b0011 gives 0b0111. Distinct call ids can therefore yield
        // equal ids.
        ScreenShareForegroundService.startForegroundService(context.applicationContext, channelId(), "ScreenSharing", classCallHash, nameCallHash, contentText,smallIconResInt, title, color, extras)
    }
}
