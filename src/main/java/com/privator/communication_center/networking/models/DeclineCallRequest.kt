package com.privator.communication_center.networking.models

import com.privator.communication_center.call.Call

/**
 * Mapper class for a decline call request
 *
 * @param roomAlias the call room alias
 * @param reason the decline reason
 */
class DeclineCallRequest(var roomAlias: String, var reason: Call.DeclineReason? = null)
