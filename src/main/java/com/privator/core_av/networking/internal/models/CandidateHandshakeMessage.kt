/*
 * Wraps a possibly null candidate as a handshake message typed "candidate".
 */
package com.privator.core_av.networking.internal.models

internal data class CandidateHandshakeMessage(
        var candidate: Candidate ?
) : AbstractHandshakeMessage() {
    override var type: String = "candidate"
}
