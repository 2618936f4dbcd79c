package com.privator.core_av.subscriber.exceptions

/**
 * Subscriber exception
 *
 * @param message the error description
 */
internal class SubscriberException(message: String) : Throwable(message)
