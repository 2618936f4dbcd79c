/*
 * Builds the foreground notification for a screen share. asNotification creates it from the stored
 * title, text and extras, with no URL. It then passes it to the listener with the share info and
 * the ONGOING_RECORDING type, and returns it.
 */
package com.privator.android_sdk.intent.screenshare

import android.content.Context
import android.os.Bundle
import com.privator.android_sdk.screen_sharing.model.ScreenShareInfo
import com.privator.android_sdk.screen_sharing.notification.ScreenSharingNotification
import com.privator.android_sdk.screen_sharing.notification.ScreenSharingNotificationListener
import com.privator.android_sdk.screen_sharing.notification.ScreenSharingNotificationType
import com.privator.android_sdk.screen_sharing.notification.internal.ForegroundScreenSharingNotification

/**
 * Builder to create the notification of a screen sharing
 *
 */
class ScreenShare internal constructor(
        val screenShareInfo: ScreenShareInfo,
        private val extras: Bundle?,
        private val title: String?,
        private val contentText: String,
        private val screenSharingNotificationListener: ScreenSharingNotificationListener
) {
    /**
     * @return [ScreenSharingNotification] an object representing the screen sharing notification
     */
    fun asNotification(context: Context): ScreenSharingNotification {
        val privatorNotification = ForegroundScreenSharingNotification(context, title, contentText, extras)
        // The listener gets the notification before the caller does, so anything it changes on
        // that instance is in place before show is called.
        screenSharingNotificationListener.onCreateNotification(screenShareInfo, ScreenSharingNotificationType.ONGOING_RECORDING, privatorNotification)
        return privatorNotification
    }
}
