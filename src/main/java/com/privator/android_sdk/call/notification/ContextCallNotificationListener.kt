/*
 * Shows incoming calls through a weakly held context, so the listener does not keep that context
 * from being collected, and it ignores the notification style hook.
 */
package com.privator.android_sdk.call.notification

import android.content.Context

import com.privator.android_sdk.call.model.CallInfo
import com.privator.android_sdk.intent.call.IncomingCall

import java.lang.ref.WeakReference

class ContextCallNotificationListener(private val mContext: WeakReference<Context>) : CallNotificationListener {

    override fun onIncomingCall(call: IncomingCall, isDnd: Boolean, isScreenLocked: Boolean) {
        // If the context has already been collected, the call is dropped without being shown.
        mContext.get()?.run {
            // Under do-not-disturb with the screen unlocked, the call becomes a notification. Any
            // other case, such as a locked screen, uses the call's own show.
            if (isDnd && !isScreenLocked) call.asNotification().show(this)
            else call.show(this)
        }
    }

    override fun onCreateNotification(callInfo: CallInfo, type: CallNotificationType, notificationStyle: CallNotificationStyle) {
        // no-op
    }
}
