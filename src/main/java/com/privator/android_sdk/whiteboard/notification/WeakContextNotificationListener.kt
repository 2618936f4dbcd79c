/*
 * Implements WhiteboardNotificationListener while holding its Context only through a
 * WeakReference, so this listener does not by itself keep that Context from being garbage
 * collected.
 */
package com.privator.android_sdk.whiteboard.notification

import android.content.Context
import com.privator.android_sdk.whiteboard.WhiteboardInfo
import java.lang.ref.WeakReference

/**
 *
 * Notification listener which holds a weak reference to a context.
 *
 */

class WeakContextNotificationListener(mContext: WeakReference<Context>) :
    WhiteboardNotificationListener {
    /**
     * Stored as passed; get() returns null once the Context has been collected.
     */
    private val context = mContext

    override fun onCreateNotification(
        whiteboardInfo: WhiteboardInfo,
        notificationType: WhiteboardNotificationType,
        notificationStyle: WhiteboardNotificationStyle
    ) {

    }
}
