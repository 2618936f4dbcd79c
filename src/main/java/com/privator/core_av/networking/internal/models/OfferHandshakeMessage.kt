package com.privator.core_av.networking.internal.models

import org.webrtc.SessionDescription

internal data class OfferHandshakeMessage(private val sessionDescription: SessionDescription?) : AbstractHandshakeMessage() {
    /**
     * Lowercased enum name of the description's type, e.g. OFFER gives "offer"; "offer" when no
     * description.
     */
    override var type: String = sessionDescription?.type?.name?.lowercase() ?: "offer"
    var sdp: String? = sessionDescription?.description

    // Falls back to an offer built from the current sdp when no description was given
    fun getSessionDescription(): SessionDescription = sessionDescription ?: SessionDescription(SessionDescription.Type.OFFER, sdp)
}
