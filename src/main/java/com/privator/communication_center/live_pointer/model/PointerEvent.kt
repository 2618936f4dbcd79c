package com.privator.communication_center.live_pointer.model

import com.privator.communication_center.call.Call
import com.privator.communication_center.call.participant.CallParticipant

/**
 * A model for a pointer event
 *
 * @property call the call where the pointer event is sent
 * @property requester the requester of the pointer
 * @property streamId the stream identifier of the video
 * @property pointerPosition the pointer position on the video
 */
data class PointerEvent(
    val call: Call,
    val requester: CallParticipant,
    val streamId: String,
    val pointerPosition: PointerPosition
)
