package com.privator.communication_center.networking.dial_channel

import com.privator.communication_center.call.participant.BaseCallParticipants
import com.privator.communication_center.networking.models.CallOptionResponse

/**
 * Dial Channel listener of events related to the incoming call not triggered when starting an
 * outgoing call.
 */
interface DialChannelListener {

    /**
     * Triggered when an incoming call is notified through the dial channel.
     * @param callId the call id
     * @param callOptions the call options set by the sender of the call
     * @param participants a [BaseCallParticipants] object representing the sender and the callee of the call
     */
    fun onIncomingCall(
        callId: String,
        callOptions: CallOptionResponse,
        participants: BaseCallParticipants
    )
}
