/*
 * A ResponseError for timeouts that passes code, reason and message unchanged to its parent.
 */
package com.privator.communication_center.networking.models

internal class ResponseTimeoutError(code: String? = null, reason: String? = null, message: String? = null) :
    ResponseError(code, reason, message)
