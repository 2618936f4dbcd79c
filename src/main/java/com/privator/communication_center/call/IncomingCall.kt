package com.privator.communication_center.call

/**
 * Incoming call interface
 *
 *
 */
interface IncomingCall : Call {

    /**
     * Answer an incoming call
     */
    fun answer()

    /**
     * Decline an incoming call
     *
     * @param reason - the decline reason
     */
    fun decline(reason: Call.DeclineReason)
}
