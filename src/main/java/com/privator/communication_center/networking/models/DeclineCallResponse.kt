package com.privator.communication_center.networking.models

import com.privator.communication_center.call.Call

/**
 * Mapper class for a decline call response
 *
 * @param roomAlias the call room alias
 * @param userAlias the user
 * @param reason the decline reason
 */
class DeclineCallResponse(var roomAlias: String, var userAlias: String, var reason: Call.DeclineReason?)
