package com.privator.android_sdk.screen_sharing.notification

import com.privator.android_sdk.notification.BaseNotification

/**
 * Interface representing a screen sharing notification.
 *
 * This interface extends the `BaseNotification` interface and provides additional functionality
 * for notifications related to screen sharing.
 *
 * @see com.privator.android_sdk.notification.BaseNotification
 */
interface ScreenSharingNotification : BaseNotification<ScreenSharingNotification>, ScreenSharingNotificationStyle
