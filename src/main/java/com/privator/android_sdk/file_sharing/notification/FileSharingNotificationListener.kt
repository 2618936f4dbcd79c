package com.privator.android_sdk.file_sharing.notification

import com.privator.android_sdk.file_sharing.model.FileInfo
import com.privator.android_sdk.intent.file.IncomingFile

/**
 * File sharing module notifications listener triggereed by the module itself
 * to get custom notifications style whether are desired
 */
interface FileSharingNotificationListener {

    /**
     * Called when an incoming file is detected and you want to start the notification with custom notification options
     *
     * @param file the Privator [IncomingFile]
     * @param isDnd whether is in dnd mode
     * @param isScreenLocked whether is device screen locked
     */
    fun onIncomingFile(file: IncomingFile, isDnd: Boolean, isScreenLocked: Boolean)

    /**
     * Called when is preparing to create a notification with your custom style
     *
     * @param fileInfo the Privator [FileInfo]
     * @param notificationType the [FileSharingNotificationType] currently notifying
     * @param notificationStyle the [FileSharingNotificationStyle]
     */
    fun onCreateNotification(fileInfo: FileInfo,
                             notificationType: FileSharingNotificationType,
                             notificationStyle: FileSharingNotificationStyle)
}
