package com.privator.core_av.peerconnection.listeners

import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage
import com.privator.core_av.peerconnection.AbstractPeerConnection

/**
 * Listener of a peer connection agent: its start and stop, its errors and the handshake messages
 * (offer, answer, candidates) that it wants sent to the remote peer.
 */
interface PeerConnectionAgentListener {

    fun onAgentStarted(agent: AbstractPeerConnection)

    fun onAgentStopped(agent: AbstractPeerConnection)

    fun onAgentError(agent: AbstractPeerConnection, error: String)

    fun onHandshakeMessage(agent: AbstractPeerConnection, licodeHandshakeMessage: LicodeHandshakeMessage)
}
