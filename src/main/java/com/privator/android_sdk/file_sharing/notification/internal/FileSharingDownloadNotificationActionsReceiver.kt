/*
 * Handles the Download action tapped on a file notification and starts the download. When a
 * PrivatorSDKClient instance exists, onReceive routes handling through PrivatorNotificator, which
 * dispatches on the intent action; otherwise it calls downloadFile directly. downloadFile reads
 * the URL and id extras set by DownloadNotification and asks the helper for download permission.
 * It then builds a timestamped file name and hands the URL, name and MIME type to FileDownloader.
 */
package com.privator.android_sdk.file_sharing.notification.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.MimeTypeMap
import com.privator.android_sdk.client.PrivatorSDKClient
import com.privator.android_sdk.file_sharing.FileSharingModule
import com.privator.android_sdk.file_sharing.file_sharing_center.transfer.download.FileDownloader
import com.privator.android_sdk.notification.PrivatorNotificator
import com.privator.android_sdk.utils.prepend
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * The [BroadcastReceiver] that handle notification actions
 * when a new file is available for download
 */
internal class FileSharingDownloadNotificationActionsReceiver : BroadcastReceiver() {

    /**
     * When the client instance is not a PrivatorSDKClient, the download starts without checking the
     * intent action.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (PrivatorSDKClient.getInstance() as? PrivatorSDKClient)?.let {
            PrivatorNotificator.notificationAction(FileSharingModule::class, it) {
                when (intent.action) {
                    DownloadNotification.ACTION_DOWNLOAD -> downloadFile(context, intent)
                }
            }
        }  ?: downloadFile(context, intent)
    }

    private fun downloadFile(context: Context, intent: Intent) {
        // The URL extra is required, and a broadcast without it throws here.
        val downloadUrl: String = intent.getStringExtra(DownloadNotification.EXTRA_DOWNLOAD_URL)!!
        // The extension is taken from the URL, and a blank or missing one leaves the suffix empty.
        val type = getFileExtension(downloadUrl)?.takeIf { it.isNotBlank() }?.prepend(".") ?: ""
        // A missing id extra defaults to 0.
        DownloadNotificationHelper.requestDownloadPermission(context, downloadUrl, intent.getIntExtra(DownloadNotification.EXTRA_TRANSFER_FILE_ID, 0))
        val cal = Calendar.getInstance()
        val time = cal.time
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", context.getLocale())
        val timestamp = df.format(time.time)
        var fileName = (context.applicationContext.getAppName() + "-File-" + timestamp) + type
        val pattern = Pattern.compile("[^a-zA-Z0-9.\\-]")
        // Every character other than letters, digits, dot and hyphen becomes an underscore, so
        // spaces and the timestamp's colons turn into "_". For example, an app labelled "My App"
        // yields "My_App-File-...".
        fileName = pattern.matcher(fileName).replaceAll("_")
        FileDownloader.downloadFile(context, downloadUrl, fileName, getMimeType(downloadUrl))
    }


    private fun Context.getAppName(): String {
        val applicationInfo = applicationInfo
        val stringId = applicationInfo.labelRes
        // A labelRes of 0 means the label is not a string resource, so the plain label text is
        // used.
        return if (stringId == 0) applicationInfo.nonLocalizedLabel.toString() else getString(stringId)
    }

    private fun getFileExtension(path: String?): String? =
            MimeTypeMap.getFileExtensionFromUrl(path)

    private fun getMimeType(path: String?): String =
            (getFileExtension(path) ?: "").let {
                // When no MIME type is known, the extension text itself is passed on.
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) ?: it
            }

    private fun Context.getLocale(): Locale = resources.configuration.let {
        // API 24 added the locale list; older versions read the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            it.locales[0]
        } else {
            it.locale
        }
    }
}
