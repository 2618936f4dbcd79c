/*
 * Runs WebRTC offer/answer negotiation for one peer connection and reports each outcome to the
 * lifecycle listener. A local offer, or an answer to a remote offer, takes one path through
 * LocalDescriptionObserver: it is created, passed through the optional throttling strategy, set as
 * local description, and then reported ready to send. Every create or set failure goes through
 * SetObserver to onConnectionError, labelled with what was being done.
 */
package com.privator.core_av.peerconnection.sdp_handlers

import com.privator.core_av.peerconnection.bandwidthThrottling.AbstractBandwidthThrottlingStrategy
import com.privator.core_av.peerconnection.listeners.PeerConnectionLifecycleListener
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * Offer/answer negotiation of [peerConnection]: the local offer or answer is set as local
 * description (after [bandwidthThrottlingStrategy]) and handed to [listener] to be sent; a remote
 * description is set and, when it is an offer, answered.
 */
internal class SdpNegotiator(
    private val peerConnection: PeerConnection,
    private val constraints: MediaConstraints,
    private val bandwidthThrottlingStrategy: AbstractBandwidthThrottlingStrategy?,
    private val listener: PeerConnectionLifecycleListener
) : SdpHandlerCallback {

    override fun createOffer() = peerConnection.createOffer(LocalDescriptionObserver("offer"), constraints)

    override fun handleRemoteDescription(sessionDescription: SessionDescription?) {
        // A null remote description is reported as an error, and nothing is set.
        if (sessionDescription == null) return listener.onConnectionError(peerConnection, "Remote session description missing")
        peerConnection.setRemoteDescription(object : SetObserver("remote ${sessionDescription.type.canonicalForm()}") {
            override fun onSetSuccess() {
                // This fires for remote offers and answers alike, before any answer is created, so
                // remote candidates can be added as soon as the remote description is set.
                listener.onConnectionReady(peerConnection)
                if (sessionDescription.type == SessionDescription.Type.OFFER) {
                    peerConnection.createAnswer(LocalDescriptionObserver("answer"), constraints)
                }
            }
        }, sessionDescription)
    }

    /** Sets a created local description and reports it ready. */
    private inner class LocalDescriptionObserver(private val what: String) : SetObserver("local $what") {
        override fun onCreateSuccess(sdp: SessionDescription) {
            // With no strategy, the created description is set unchanged.
            val local = bandwidthThrottlingStrategy?.throttle(sdp) ?: sdp
            peerConnection.setLocalDescription(object : SetObserver("local $what") {
                // The listener receives the description that was set, which is the throttled one
                // and not the one originally created.
                override fun onSetSuccess() = listener.onSessionDescriptionReady(peerConnection, local)
            }, local)
        }
    }

    /**
     * Successes are ignored unless overridden. Failures carry the label, for example "Failed to
     * set remote offer: <error>".
     */
    private abstract inner class SetObserver(private val what: String) : SdpObserver {
        override fun onCreateSuccess(sdp: SessionDescription) = Unit
        override fun onSetSuccess() = Unit
        override fun onCreateFailure(error: String?) = listener.onConnectionError(peerConnection, "Failed to create $what: $error")
        override fun onSetFailure(error: String?) = listener.onConnectionError(peerConnection, "Failed to set $what: $error")
    }
}
