/*
 * Carries a room alias and an optional Call.EndReason, which is null by default.
 */
package com.privator.communication_center.networking.models

import com.privator.communication_center.call.Call

internal class StopDialRequest(var roomAlias: String, var reason: Call.EndReason? = null)
