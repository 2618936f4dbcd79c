package com.privator.communication_center.networking.models

/**
 * @property activeCalls [List]<[DialCallResponse]>
 */
internal data class ActiveCallsListResponse(val activeCalls: List<DialCallResponse> = listOf())
