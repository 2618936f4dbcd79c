package com.privator.communication_center.networking.dial_channel

/**
 * The dial server no longer supports this client version (event client:endOfSupport).
 */
class DialChannelErrorEndOfSupport(message: String) : DialChannelException(message)
