/*
 * Signals a call channel failure, carrying its message as a NetworkException.
 */
package com.privator.communication_center.networking.call_channel

import com.privator.communication_center.networking.NetworkException

class CallChannelException constructor(override val message: String) : NetworkException(message)
