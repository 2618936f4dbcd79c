/*
 * An error with nullable code, reason and message; as a Throwable it can be thrown.
 */
package com.privator.communication_center.networking.models

open class ResponseError(
    var code: String? = null,
    var reason: String? = null,
    override var message: String? = null
) : Throwable(message)
