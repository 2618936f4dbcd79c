package com.privator.communication_center.networking.models

import com.privator.communication_center.call.participant.BaseCallParticipant
import com.privator.communication_center.call.participant.BaseCallParticipants
import com.privator.communication_center.call.participant.CallParticipantStatus
import com.privator.communication_center.call_client.CallClientUser

/**
 * Mapper class for call details from the server
 *
 * @param roomAlias the room alias
 * @param callHost the call host
 * @param initiator reference to the call initiator
 */
internal class DialCallResponse(var roomAlias: String?, var callHost: CallHost?, var initiator: String? = null) {
    /**
     * A list of media configuration options
     */
    var options: CallOptionResponse? = null

    /**
     * The list of call participants
     */
    var users: List<BaseCallParticipant>? = null

    /**
     * A [BaseCallParticipants] object containing the initiator and other call participants
     */
    val participants
        get() = users.with(initiator)

    /**
     * Build the call participants
     *
     * @receiver List of users supported by the call
     * @param initiator reference to the call initiator
     *
     * @return a [BaseCallParticipants] instance, or null if no user or no initiator is specified
     */
    internal infix fun List<BaseCallParticipant>?.with(initiator: String?): BaseCallParticipants? {
        if (this == null || initiator == null) return null
        var existingInitiatorStatus: BaseCallParticipant? = null
        val participants = mutableListOf<BaseCallParticipant>()
        for (user in this) {
            if (user.user.userAlias == initiator) existingInitiatorStatus = user else participants.add(BaseCallParticipant(user.user, user.status))
        }

        return BaseCallParticipants(
            existingInitiatorStatus ?: BaseCallParticipant(
                user = CallClientUser(initiator),
                mStatus = CallParticipantStatus.INVITED
            ),
            participants
        )
    }
}
