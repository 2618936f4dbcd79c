/*
 * Ties the base event receiver to a fixed call event action and leaves the call observer callbacks
 * to subclasses.
 */
package com.privator.android_sdk.call.notification

import com.privator.android_sdk.call.CallObserver
import com.privator.android_sdk.notification.BaseEventBroadcastReceiver

abstract class CallEventBroadcastReceiver : BaseEventBroadcastReceiver("com.privator.android_sdk.CALL_EVENT_ACTION"), CallObserver
