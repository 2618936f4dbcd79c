/*
 * Gives notification code one static call that stops the screen share foreground service.
 */
package com.privator.android_sdk.screen_sharing.notification.internal

import android.content.Context
import com.privator.android_sdk.screen_sharing.notification.ScreenShareForegroundService

internal interface ScreenShareNotificationHelper {

    /**
     * Because the companion is named, callers write
     * ScreenShareNotificationHelper.stopService(context) without an instance.
     */
    companion object Holder {
        /**
         * Stops the screen share foreground service
         */
        fun stopService(applicationContext: Context) {
            ScreenShareForegroundService.stopService()
        }
    }
}
