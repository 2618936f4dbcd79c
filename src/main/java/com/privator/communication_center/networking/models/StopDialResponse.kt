/*
 * A reply with a room alias, an optional user alias and a nullable Call.EndReason that callers
 * must pass explicitly.
 */
package com.privator.communication_center.networking.models

import com.privator.communication_center.call.Call

internal class StopDialResponse(var roomAlias: String, var userAlias: String? = null, var reason: Call.EndReason?)
