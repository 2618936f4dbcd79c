package com.privator.core_av.publisher

/**
 * Error raised when starting or stopping the broadcasting
 */
class BroadcastingException(message: String) : Throwable(message)
