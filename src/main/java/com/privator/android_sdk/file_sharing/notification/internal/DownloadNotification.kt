/*
 * Builds and posts the notification that offers to download one file URL. show() works on the
 * application context. On Android O and later it first registers a high-importance channel. It
 * then fills a compat builder with the title, text, small icon and optional color. Finally it
 * attaches a Download action whose broadcast carries the URL and the notification id to
 * FileSharingDownloadNotificationActionsReceiver.
 */
package com.privator.android_sdk.file_sharing.notification.internal

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat.Builder
import com.privator.android_sdk.R

/**
 * The fileSharing notification to use when a file is available for download
 *
 * @property url the url of the file to download
 *
 */
internal class DownloadNotification(override val context: Context, override val title: String?, val contentText: String, override val extras: Bundle?, val url: String)
    : BaseFileSharingNotification(context, title, extras) {

    /**
     * These keys are shared with the receiver, which matches the action and reads both extras.
     */
    companion object {
        const val ACTION_DOWNLOAD = "DOWNLOAD"
        const val EXTRA_DOWNLOAD_URL = "DOWNLOAD_URL"
        const val EXTRA_TRANSFER_FILE_ID = "TRANSFER_FILE_ID"
    }

    @SuppressLint("WrongConstant")
    override fun show() {
        val ctx = context.applicationContext
        val notificationManager = (ctx.getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is fixed per subclass name, so repeated calls reuse the same channel
            // id.
            val chan = NotificationChannel(channelId, "FileSharing", NotificationManager.IMPORTANCE_MAX)
            chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            chan.enableLights(true)
            chan.enableVibration(true)
            chan.setBypassDnd(true)
            notificationManager.createNotificationChannel(chan)
        }

        val builder = Builder(ctx, channelId)
        builder.setAutoCancel(false)
        builder.setOngoing(false)
        builder.setVibrate(arrayOf(0L).toLongArray())
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(smallIconResInt)
        builder.setPriority(2)
        builder.setCategory("msg")
        builder.setDefaults(3)
        builder.setVisibility(1)
        builder.setContentTitle(title)
        builder.setContentText(contentText)
        builder.setContentInfo("")
        color?.let {
            builder.setColor(it)
        }

        val downloadIntent = Intent(ctx, FileSharingDownloadNotificationActionsReceiver::class.java)
        with(downloadIntent) {
            action = ACTION_DOWNLOAD
            putExtra(EXTRA_DOWNLOAD_URL, url)
            putExtra(EXTRA_TRANSFER_FILE_ID, notificationId)
        }
        // Using the URL hash as the request code gives each URL its own PendingIntent, and
        // FLAG_ONE_SHOT lets that broadcast fire only once.
        val downloadPendingIntent: PendingIntent = PendingIntent.getBroadcast(ctx, url.hashCode(), downloadIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)


        builder.addAction(0, ctx.resources.getString(R.string.privator_download_button), downloadPendingIntent)
        // notificationId comes from the class name, so it is the same for every
        // DownloadNotification. The URL tag keeps notifications for different files apart, while a
        // second call for the same URL replaces the first.
        notificationManager.notify(url, notificationId, builder.build())
    }
}
