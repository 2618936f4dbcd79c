package com.privator.android_sdk.file_sharing.notification

import android.content.Context
import com.privator.android_sdk.file_sharing.model.FileInfo
import com.privator.android_sdk.intent.file.IncomingFile
import java.lang.ref.WeakReference

/**
 * Default listener; the context is held weakly so this listener never keeps it alive.
 */
internal class FileSharingNotificationListenerImpl(mContext: WeakReference<Context>) : FileSharingNotificationListener {

    private val contextRef: WeakReference<Context> = mContext

    override fun onIncomingFile(file: IncomingFile, isDnd: Boolean, isScreenLocked: Boolean) {
        // If the context has already been collected, no notification is shown.
        contextRef.get()?.let {
           val notification = file.asNotification(it)
            /** By default show notification is valid if you don't want to display a notification do nothing */
            notification.show()
        }
    }


    /**
     * Left empty, so the style passed in is not modified.
     */
    override fun onCreateNotification(fileInfo: FileInfo, notificationType: FileSharingNotificationType,
                                             notificationStyle: FileSharingNotificationStyle) {
        /** You can append a custom color, small and large icons and extras to the notification  */
    }
}
