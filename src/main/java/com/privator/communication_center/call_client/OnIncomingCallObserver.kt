package com.privator.communication_center.call_client

import com.privator.communication_center.call.IncomingCall

/**
 * Incoming call observer
 */
interface OnIncomingCallObserver {
    /**
     * On incoming call
     * @param call [IncomingCall] instance to accept or decline
     */
    fun onIncomingCall(call: IncomingCall)
}
