/*
 * Builds the download notification for an incoming file. asNotification creates the notification
 * from the stored title, text and extras and the file's URL. It then hands the notification to the
 * listener with the file info and the DOWNLOADING_FILE type, and finally returns it.
 */
package com.privator.android_sdk.intent.file

import android.content.Context
import android.os.Bundle
import com.privator.android_sdk.file_sharing.model.FileInfo
import com.privator.android_sdk.file_sharing.notification.FileSharingNotification
import com.privator.android_sdk.file_sharing.notification.FileSharingNotificationListener
import com.privator.android_sdk.file_sharing.notification.FileSharingNotificationType
import com.privator.android_sdk.file_sharing.notification.internal.DownloadNotification

/**
 * Builder to create the notification of a file download
 *
 */
class IncomingFile internal constructor(
        val fileInfo: FileInfo,
        private val extras: Bundle?,
        private val title: String?,
        private val contentText: String,
        private val fileSharingNotificationListener: FileSharingNotificationListener) {

    /**
     * @return [FileSharingNotification] the object representing the incoming File notification
     */
    fun asNotification(context: Context): FileSharingNotification {
        val privatorNotification = DownloadNotification(context, title, contentText, extras, fileInfo.fileUrl)
        // The listener is called before the return, so it sees the same instance the caller will
        // show.
        fileSharingNotificationListener.onCreateNotification(fileInfo, FileSharingNotificationType.DOWNLOADING_FILE, privatorNotification)
        return privatorNotification
    }

}
