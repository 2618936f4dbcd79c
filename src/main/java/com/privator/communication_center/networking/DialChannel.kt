/*
 * Specializes Channel for dialing. Besides the shared connect and observer methods, it fetches
 * active calls and can start, accept, join, decline and end calls. Results come back through
 * success and error callbacks rather than return values.
 */
package com.privator.communication_center.networking

import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CallOptions
import com.privator.communication_center.call.participant.BaseCallParticipants
import com.privator.communication_center.networking.dial_channel.DialChannelEventListener
import com.privator.communication_center.networking.dial_channel.DialChannelEventObservers
import com.privator.communication_center.networking.dial_channel.DialChannelListener
import com.privator.communication_center.networking.models.ActiveCall
import com.privator.communication_center.networking.models.CallHost
import com.privator.communication_center.networking.models.CallOptionResponse

internal interface DialChannel : Channel<DialChannelEventListener, DialChannelEventObservers> {

    fun addDialObserver(observer: DialChannelListener)

    /**
     * Delivers either the list of active calls or a reason string, through one of the two
     * callbacks.
     */
    fun fetchActiveCalls(success: ((callInfo: List<ActiveCall>) -> Unit), error: ((reason: String) -> Unit))

    fun decline(callID: String, reason: Call.DeclineReason)

    fun endCall(callID: String, reason: Call.EndReason)

    /**
     * Takes only a success callback, so a failed lookup has no path back to the caller.
     */
    fun getCallHost(callID: String, success: ((callInfo: CallHost) -> Unit))

    fun acceptCall(callID: String,
                   success: ((url: String) -> Unit),
                   error: ((reason: String) -> Unit))

    /**
     * Joining by URL yields the same four values as placing a call, so both can feed one success
     * handler.
     */
    fun joinCallByUrl(url: String,
                      success: ((callId: String, socketProperties: CallHost, options: CallOptionResponse, startedUserParticipants: BaseCallParticipants) -> Unit),
                      error: ((reason: String) -> Unit))

    fun call(users: List<String>,
             callOptions: CallOptions? = null,
             success: ((callId: String, socketProperties: CallHost, options: CallOptionResponse, startedUserParticipants: BaseCallParticipants) -> Unit),
             error: ((reason: String) -> Unit))
}
