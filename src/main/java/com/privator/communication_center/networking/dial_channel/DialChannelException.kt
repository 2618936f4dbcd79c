package com.privator.communication_center.networking.dial_channel

import com.privator.communication_center.networking.NetworkException

/**
 * Exception representing a dial channel error.
 * @param message a short description of the error
 */
open class DialChannelException(message: String) : NetworkException(message)
