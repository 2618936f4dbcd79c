package com.privator.communication_center.call_client

/**
 * [Throwable] extension
 * @property message representation
 */
open class CallClientException(message: String) : Throwable(message)
