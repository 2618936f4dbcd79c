package com.privator.communication_center.call.participant

import com.privator.communication_center.call_client.User

/**
 * Call participant
 *
 *
 */
interface CallParticipant {

    /**
     * The participant user
     */
    val user: User

    /**
     * Check if the participant is in call
     *
     * @return true if in call, false otherwise
     */
    fun isInCall(): Boolean {
        // Only IN_CALL counts. ANSWERED and INVITED return false.
        return status == CallParticipantStatus.IN_CALL
    }

    /**
     * Get the call participant status
     *
     * @return the participant status
     */
    val status: CallParticipantStatus

    /**
     * @return true if the participant upgraded the call
     */
    val hasUpgraded: Boolean
}
