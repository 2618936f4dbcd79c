/*
 * Holds one participant's user, status and upgrade flag, all of which can change in place; a
 * missing status counts as invited.
 */
package com.privator.communication_center.call.participant

import com.google.gson.annotations.SerializedName
import com.privator.communication_center.call_client.CallClientUser

/**
 * Base call participant
 *
 *
 */
data class BaseCallParticipant(override var user: CallClientUser, @field:SerializedName("status") private var mStatus: CallParticipantStatus?) : CallParticipant {

    /**
     * A null stored status reads as INVITED.
     */
    override val status: CallParticipantStatus
        get() = if (mStatus != null) mStatus!! else CallParticipantStatus.INVITED

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    override var hasUpgraded = false

    fun changeStatus(status: CallParticipantStatus) {
        mStatus = status
    }

    /**
     * Returns this for chaining; false clears the flag.
     */
    fun upgrade(upgraded: Boolean = true): BaseCallParticipant {
        hasUpgraded = upgraded
        return this
    }
}
