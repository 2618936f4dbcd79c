package com.privator.core_av.peerconnection.sdp_handlers

import org.webrtc.SessionDescription

/**
 * Negotiates the session descriptions of one peer connection.
 */
interface SdpHandlerCallback {

    /** Creates the local offer and sets it as local description. */
    fun createOffer()

    /** Sets a remote offer (and answers it) or a remote answer. */
    fun handleRemoteDescription(sessionDescription: SessionDescription?)
}
