/*
 * Handshake message holding only a type string supplied by the caller.
 */
package com.privator.core_av.networking.internal.models

internal data class ManyToManyHandshakeMessage(override var type: String) : AbstractHandshakeMessage()
