package com.privator.android_sdk.call

import com.privator.android_sdk.intent.call.Call

/**
 * Call events of the call module: the call is created, started (media connected), ended.
 */
interface CallObserver {

    fun onCallCreated(call: Call)

    fun onCallStarted(call: Call)

    fun onCallEnded(call: Call)

    fun onCallEndedWithError(call: Call, callException: CallException)
}
