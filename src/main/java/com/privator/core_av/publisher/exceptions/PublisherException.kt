package com.privator.core_av.publisher.exceptions

/**
 * Exception class thrown in case of publisher error
 *
 * @param message the error message
 * @suppress
 */
class PublisherException internal constructor(message: String) : Throwable(message)
