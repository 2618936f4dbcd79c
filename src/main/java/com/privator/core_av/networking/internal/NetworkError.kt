/*
 * A Throwable that carries a message, left open so other error types can extend it.
 */
package com.privator.core_av.networking.internal

open class NetworkError(message: String) : Throwable(message)
