package com.privator.android_sdk.file_sharing.notification.internal

import android.content.Context
import android.os.Bundle
import com.privator.android_sdk.R
import com.privator.android_sdk.file_sharing.notification.FileSharingNotification
import com.privator.android_sdk.file_sharing.notification.FileSharingNotificationStyle
import com.privator.android_sdk.notification.BaseNotificationImpl

/**
 * The base to build all fileSharing notifications with
 *
 * @property context the [Context]
 * @property title the notification title
 * @property extras the notification extras
 *
 */
internal abstract class BaseFileSharingNotification(
        open val context: Context,
        open val title: String?,
        open val extras: Bundle?) : BaseNotificationImpl<FileSharingNotification, FileSharingNotificationStyle>(), FileSharingNotification {

    /**
     * The notification color
     */
    override var color: Int? = null

    /**
     * The [R.drawable] small notification icon
     */
    override var smallIconResInt: Int = R.drawable.ic_privator_file_share

    /**
     * This notification channel id
     */
    internal val channelId: String = "com.privator.android_sdk.notification_channel_" + this::class.java.simpleName

    /**
     * This notification request code
     */
    internal val notificationId = this::class.java.simpleName.hashCode()

    /**
     * The notification request code
     */
    internal val requestCode = this::class.java.simpleName.hashCode()
}
