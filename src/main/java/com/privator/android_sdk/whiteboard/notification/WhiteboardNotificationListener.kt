/*
 * Callback contract for reacting when a whiteboard notification is created.
 */
package com.privator.android_sdk.whiteboard.notification

import com.privator.android_sdk.whiteboard.WhiteboardInfo

interface WhiteboardNotificationListener {

    /**
     * Receives the whiteboard info together with the type and style chosen for it.
     */
    fun onCreateNotification(
        whiteboardInfo: WhiteboardInfo,
        notificationType: WhiteboardNotificationType,
        notificationStyle: WhiteboardNotificationStyle
    )
}
