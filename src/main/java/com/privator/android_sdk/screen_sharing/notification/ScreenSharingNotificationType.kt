package com.privator.android_sdk.screen_sharing.notification

/**
 * ONGOING_RECORDING is the only type passed to onCreateNotification.
 */
enum class ScreenSharingNotificationType {

    /**
     * Notification shown while the recording is ongoing.
     */
    ONGOING_RECORDING
}
