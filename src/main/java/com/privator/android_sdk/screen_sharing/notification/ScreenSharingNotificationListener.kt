package com.privator.android_sdk.screen_sharing.notification

import com.privator.android_sdk.intent.screenshare.ScreenShare
import com.privator.android_sdk.screen_sharing.model.ScreenShareInfo

/**
 * Receives screen-sharing notification callbacks. In onScreenSharingEvent the isDnd argument comes
 * before isScreenLocked.
 */
interface ScreenSharingNotificationListener {


    /**
     * Called when a screen sharing notification is created.
     *
     * @param screenShareInfo Information about the screen sharing session.
     * @param notificationType The type of notification being created.
     * @param notificationStyle The style of the notification being created.
     */
    fun onCreateNotification(screenShareInfo: ScreenShareInfo, notificationType: ScreenSharingNotificationType, notificationStyle: ScreenSharingNotificationStyle)

    /**
     * Called when a screen sharing event occurs.
     *
     * @param screenShare Information about the current screen sharing.
     * @param isScreenLocked If the screen is locked.
     * @param isDnd If silent mode is on.
     */
    fun onScreenSharingEvent(screenShare: ScreenShare, isDnd: Boolean, isScreenLocked: Boolean)
}
