/*
 * Hands a shared file to the system DownloadManager service, which fetches it and keeps its
 * notification after completion.
 */
package com.privator.android_sdk.file_sharing.file_sharing_center.transfer.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/** Downloads a shared file into the public Downloads folder through the system's DownloadManager. */
internal object FileDownloader {

    fun downloadFile(context: Context, url: String, fileName: String, mimeType: String): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setMimeType(mimeType)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // Returns at once with the id the service assigns, before any bytes arrive. That id
        // identifies the download in later queries or removal.
        return (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
