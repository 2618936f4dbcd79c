package com.privator.communication_center.networking.models

import com.privator.communication_center.call.participant.BaseCallParticipants

/**
 * @property callId [String]
 * @property callOptions [CallOptionResponse]
 * @property participants [BaseCallParticipants]
 */
data class ActiveCall(val callId: String,
                               val callOptions: CallOptionResponse?,
                               val participants: BaseCallParticipants)
