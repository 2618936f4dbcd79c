package com.privator.communication_center.call_client

import com.privator.communication_center.call.IncomingCall

/**
 * On notification handle observer
 */
interface OnNotificationObserver {
    /**
     * On success notification
     *
     * @param call [IncomingCall] instance to accept or decline
     */
    fun onSuccess(call: IncomingCall)

    /**
     * On error during notification handling
     *
     * @param error error message
     */
    fun onError(error: String)
}
