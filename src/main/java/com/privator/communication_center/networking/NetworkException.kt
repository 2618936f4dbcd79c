/*
 * Throwable base for networking failures, carrying only a message string.
 */
package com.privator.communication_center.networking

open class NetworkException(message: String) : Throwable(message)
