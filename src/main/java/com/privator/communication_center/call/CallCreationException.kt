package com.privator.communication_center.call

/**
 * Call creation exception
 *
 *
 */
open class CallCreationException(message: String) : CallException(message)
