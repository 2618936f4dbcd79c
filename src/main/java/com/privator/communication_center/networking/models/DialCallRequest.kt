package com.privator.communication_center.networking.models

import com.privator.communication_center.call.CallType

/**
 * Request to start a call with the following options
 *
 * @param callee a list of participants
 * @param record whether the call will be recorded or not
 * @param duration the call duration
 * @param callType the call type
 */
data class DialCallRequest(val callee: List<String>, val record: Boolean? = false, val duration: Int? = 0, val callType: CallType?)
