/*
 * Wraps a quality layer; QualityHandshakeMessage carries it as its config.
 */
package com.privator.core_av.networking.internal.models

internal data class QualityConfig(var qualityLayer: QualityLayer) {

    override fun toString(): String {
        return "QualityConfig(qualityLayer=$qualityLayer)"
    }
}
