package com.privator.android_sdk.file_sharing.notification

/**
 * The available FileSharing notifications type.
 */
enum class FileSharingNotificationType {
    /**
     * Sole value, so listeners only ever receive this notification type.
     */
    DOWNLOADING_FILE
}
