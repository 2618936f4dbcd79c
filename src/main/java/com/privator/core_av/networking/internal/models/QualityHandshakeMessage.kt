/*
 * Handshake message of type updatestream carrying a quality config; type overrides the parent's
 * property.
 */
package com.privator.core_av.networking.internal.models

internal data class QualityHandshakeMessage(var config: QualityConfig) :
    AbstractHandshakeMessage() {


    override var type: String = "updatestream"

    override fun toString(): String {
        return "QualityHandshakeMessage(config=$config)"
    }
}
