package com.privator.communication_center.networking.dial_channel

import com.privator.communication_center.call.Call
import com.privator.communication_center.call.participant.CallParticipantStatus
import com.privator.communication_center.call_client.CallClientUser
import com.privator.communication_center.networking.ChannelObserver
import com.privator.communication_center.networking.models.ActiveCall

/**
 * DialChannelEventListener interface used to notify all the callbacks linked to this dial channel event
 */
interface DialChannelEventListener : ChannelObserver {

    /**
     * Triggered when a user is authenticated using the user token
     * @param user a [CallClientUser] representing the current user data
     */
    fun onUserAuthenticated(user: CallClientUser)

    /**
     * Triggered when a user cannot be authenticated using the user token
     * @param reason a [DialChannelException] representing the reason of the failure
     */
    fun onUserAuthenticationError(reason: DialChannelException)

    /**
     * Triggered when a participant status changed (ie: when a participant answered)
     * @param remoteId the remote id of the call
     * @param userAlias the alias of the user
     * @param participantStatus the [CallParticipantStatus] of the call participant
     */
    fun onCallParticipantStatusChanged(
        remoteId: String,
        userAlias: String,
        participantStatus: CallParticipantStatus
    )

    /**
     * Triggered when a call was started
     * @param remoteId the remote id of the call
     * @param userAlias the alias of the user
     */
    fun onCallAnswered(remoteId: String, userAlias: String)

    /**
     * Triggered when a participant decline a call
     * @param remoteId the remote id of the call
     * @param userAlias the alias of the user
     * @param reason a [Call.DeclineReason] the reason of the decline
     */
    fun onCallDeclined(remoteId: String, userAlias: String, reason: Call.DeclineReason)

    /**
     * Triggered when a call ended
     * @param remoteId the remote id of the call
     * @param userAlias the alias of the user
     * @param reason a [Call.EndReason] the reason of the end
     */
    fun onCallEnded(remoteId: String, userAlias: String, reason: Call.EndReason)

    /**
     * Triggered when a call type has been upgraded
     * @param remoteId the remote id of the call
     * @param userAlias the alias of the user
     */
    fun onCallTypeUpgraded(remoteId: String, userAlias: String)

    /**
     * Triggered when error occurred when handling a call
     * @param remoteId the remote id of the call
     * @param reason a [DialChannelException] the reason of the error
     */
    fun onCallError(remoteId: String, reason: DialChannelException)

    /**
     * Triggered when active call list are received
     * @param activeCalls a list of [ActiveCall]
     */
    fun onActiveCallListReceived(activeCalls: List<ActiveCall>)
}
