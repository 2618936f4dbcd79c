package com.privator.communication_center.call.participant

import com.privator.communication_center.call.CallType

/**
 * [OnCallParticipantObserver] listen to [CallParticipant] events
 */
interface OnCallParticipantObserver {
    /**
     * Called when the status of a call participant has changed
     */
    fun onCallParticipantStatusChanged(participant: CallParticipant)

    /**
     * Called when call type of a participant has changed
     * @param callType the new call type of the call participants
     */
    fun onCallParticipantUpgradedCallType(participant: CallParticipant, callType: CallType)
}
