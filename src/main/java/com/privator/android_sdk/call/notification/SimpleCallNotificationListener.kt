/*
 * Default listener that gives each incoming call a new simple configuration and then shows it,
 * holding the context only through a weak reference.
 */
package com.privator.android_sdk.call.notification

import android.content.Context

import com.privator.android_sdk.call.model.CallInfo
import com.privator.android_sdk.intent.call.IncomingCall
import com.privator.android_sdk.tool_configuration.SimpleCallConfiguration

import java.lang.ref.WeakReference

/**
 * Call SDK default implementation of [CallNotificationListener]
 */
class SimpleCallNotificationListener(context: Context) : CallNotificationListener {

    override fun onIncomingCall(call: IncomingCall, isDnd: Boolean, isScreenLocked: Boolean) {
        // Set default configuration
        call.withConfiguration(SimpleCallConfiguration())
        // The configuration is applied before this context check, so it is set even when the
        // context is gone and nothing is shown.
        mContext.get()?.run {
            // Do-not-disturb with an unlocked screen gives a notification. Every other
            // combination, such as a locked screen, shows the call directly.
            if (isDnd && !isScreenLocked) call.asNotification().show(this)
            else call.show(this)
        }
    }

    override fun onCreateNotification(callInfo: CallInfo, type: CallNotificationType, notificationStyle: CallNotificationStyle) {
        // no-op
    }


    // Weak reference to the context
    private val mContext: WeakReference<Context> = WeakReference(context)
}
