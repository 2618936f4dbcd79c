package com.privator.core_av.peerconnection.listeners

import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Steps of the negotiation of a peer connection, as reported by its sdp handler.
 */
interface PeerConnectionLifecycleListener {

    fun onReadyToConnect(isReadyToConnect: Boolean)

    /** The remote description is set: remote candidates can be added. */
    fun onConnectionReady(peerConnection: PeerConnection)

    /** A local description (offer or answer) is set and must reach the remote peer. */
    fun onSessionDescriptionReady(peerConnection: PeerConnection, sessionDescription: SessionDescription?)

    fun onConnectionError(peerConnection: PeerConnection, reason: String)
}
