package com.privator.android_sdk.file_sharing.notification.internal

import android.app.NotificationManager
import android.content.Context

/**
 * The download of a shared file was asked for from its notification: the notification (posted
 * under the file's url and transfer id) goes, the system's download notification takes over.
 * From API 29 the public Downloads folder needs no storage permission.
 */
internal object DownloadNotificationHelper {

    fun requestDownloadPermission(context: Context, url: String, transferFileId: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(url, transferFileId)
    }
}
