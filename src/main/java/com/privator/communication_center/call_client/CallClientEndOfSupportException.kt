package com.privator.communication_center.call_client

/**
 * When the current used version is deprecated [CallClientEndOfSupportException]
 */
class CallClientEndOfSupportException(message: String) : CallClientException(message)
