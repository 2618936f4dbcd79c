package com.privator.android_sdk.screen_sharing.notification

import android.content.Context
import com.privator.android_sdk.intent.screenshare.ScreenShare
import com.privator.android_sdk.screen_sharing.model.ScreenShareInfo
import java.lang.ref.WeakReference

/**
 * A [ScreenSharingNotificationListener] that shows screen sharing notifications
 * using a weakly referenced context.
 *
 * @param mContext The context to be used for showing notifications.
 */
internal class WeakContextNotificationListener(mContext: WeakReference<Context>) : ScreenSharingNotificationListener {

    private val contextRef: WeakReference<Context> = mContext

    override fun onCreateNotification(screenShareInfo: ScreenShareInfo, notificationType: ScreenSharingNotificationType, notificationStyle: ScreenSharingNotificationStyle) { }

    override fun onScreenSharingEvent(screenShare: ScreenShare, isDnd: Boolean, isScreenLocked: Boolean) {
        // After the context has been collected, events are ignored and no notification is shown.
        // The weak reference never keeps the context alive.
        contextRef.get()?.let { screenShare.asNotification(it).show() }
    }
}
