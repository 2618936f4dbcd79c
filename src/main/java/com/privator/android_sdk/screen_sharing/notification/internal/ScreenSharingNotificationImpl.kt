/*
 * Base for screen sharing notifications. It derives the channel id and the hash values from the
 * runtime subclass's simple name, so each concrete subclass gets its own channel and ids.
 */
package com.privator.android_sdk.screen_sharing.notification.internal

import android.content.Context
import android.os.Bundle
import com.privator.android_sdk.R
import com.privator.android_sdk.notification.BaseNotificationImpl
import com.privator.android_sdk.screen_sharing.notification.ScreenSharingNotification
import com.privator.android_sdk.screen_sharing.notification.ScreenSharingNotificationStyle

internal abstract class ScreenSharingNotificationImpl(open val context: Context, open val title: String?, open val extras: Bundle?) : BaseNotificationImpl<ScreenSharingNotification, ScreenSharingNotificationStyle>(), ScreenSharingNotification {
    /**
     * These are defaults that a subclass may override, as ForegroundScreenSharingNotification does
     * through its constructor.
     */
    override var smallIconResInt: Int = R.drawable.ic_privator_screen_share
    override var color: Int? = null

    /**
     * One channel per concrete subclass, e.g.
     * "com.privator.android_sdk.notification_channel_ForegroundScreenSharingNotification".
     */
    fun channelId() = "com.privator.android_sdk.notification_channel_${javaClass.simpleName}"

    /**
     * javaClass is the runtime class, so this hashes the subclass's name rather than the base
     * class's name.
     */
    fun nameHash() = javaClass.simpleName.hashCode()

    fun classNameHash() = javaClass.simpleName.hashCode()
}
