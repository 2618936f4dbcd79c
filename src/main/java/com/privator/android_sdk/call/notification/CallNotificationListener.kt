/*
 * Contract with two hooks: one gets an incoming call with its do-not-disturb and screen-lock
 * state, and the other gets a call notification's info, type and style.
 */
package com.privator.android_sdk.call.notification

import com.privator.android_sdk.call.model.CallInfo
import com.privator.android_sdk.intent.call.IncomingCall

/**
 * Listener for customize SDK default call notifications
 */
interface CallNotificationListener {

    fun onIncomingCall(call: IncomingCall, isDnd: Boolean, isScreenLocked: Boolean)

    fun onCreateNotification(callInfo: CallInfo, type: CallNotificationType, notificationStyle: CallNotificationStyle)
}
