package com.privator.communication_center.networking.dial_channel

/**
 * Concrete implementation of [DialChannelException] that represents a Dial Channel error
 * @param message a short description of the error
 */
class DialChannelError(message: String) : DialChannelException(message)
