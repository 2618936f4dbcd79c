package com.privator.communication_center.call

/**
 * Call exception
 *
 *
 */
open class CallException(message: String) : Throwable(message)
