package com.privator.communication_center.networking.models

import com.privator.communication_center.call.participant.CallParticipantStatus

/**
 * Mapper class for call participant status updates
 *
 * @param roomAlias the call room alias
 * @param userAlias the user
 * @param reason the participant status
 */
class ParticipantUpdateResponse(var roomAlias: String, var userAlias: String, var reason: CallParticipantStatus?)
