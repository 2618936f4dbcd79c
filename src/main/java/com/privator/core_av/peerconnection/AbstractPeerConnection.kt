/*
 * Holds one WebRTC peer connection for a stream and translates between signalling messages and it.
 * Incoming handshake messages are sorted into answer, offer and candidate handlers that subclasses
 * supply. Outgoing session descriptions and candidates are wrapped as handshake messages for the
 * agent listener. The instance is the connection's observer, so its callbacks come back here. The
 * PrivatorCoreAV instance must exist before construction, and peerSocket only has a value once a
 * handshake message has arrived or a subclass sets it.
 */
package com.privator.core_av.peerconnection

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.models.AnswerHandshakeMessage
import com.privator.core_av.networking.internal.models.Candidate
import com.privator.core_av.networking.internal.models.CandidateHandshakeMessage
import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage
import com.privator.core_av.networking.internal.models.OfferHandshakeMessage
import com.privator.core_av.peerconnection.listeners.PeerConnectionAgentListener
import com.privator.core_av.peerconnection.listeners.PeerConnectionLifecycleListener
import com.privator.core_av.utils.extensions.execute
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

/**
 * Abstract peer connection
 *
 * @property stream [Stream]
 * @property peerSocket the socket id of the agent
 * @property privatorCoreAV instance of [PrivatorCoreAV]
 * @property peerConnectionStatusListener is the listener notified of handshake messages and errors
 * @constructor Create PeerConnection
 */
@Suppress("PropertyName")
abstract class AbstractPeerConnection(stream: Stream, iceServers: List<PeerConnection.IceServer>?, peerConnectionStatusListener: PeerConnectionAgentListener) : PeerConnection.Observer, PeerConnectionLifecycleListener {

    var stream = stream

    /**
     * Open so a subclass can keep the listener in its own storage; every notification in this
     * class reads it through this property.
     */
    open var peerConnectionStatusListener: PeerConnectionAgentListener = peerConnectionStatusListener

    /**
     * Throws if PrivatorCoreAV.instance has not been set, so the core must exist before any peer
     * connection is built.
     */
    val privatorCoreAV = PrivatorCoreAV.instance!! as PrivatorCoreAV

    var peerConnection: PeerConnection? = null

    var peerSocket: String? = null

    var isDisposed = false

    init {
        try {
            privatorCoreAV.logger?.info(1, message = "Creating peerConnection...")
            // Passes this object as the observer, so the connection's callbacks arrive on this
            // instance; on success peerConnection is non-null from here on.
            peerConnection = peerConnection ?: privatorCoreAV.peerConnectionFactory.createPeerConnection(iceServers, this)
            privatorCoreAV.logger?.info(1, message = "PeerConnection created")
        } catch (e: Throwable) {
            // A creation failure is not thrown to the caller: the field stays null and the error
            // reaches the listener later on the executor, not during construction.
            privatorCoreAV.executor.execute {
                notifyFailure("Failed to create a peerConnection")
            }
        }
    }

    /**
     * Handle handshake message
     *
     * @param licodeHandshakeMessage
     */
    fun handleHandshakeMessage(licodeHandshakeMessage: LicodeHandshakeMessage) {

        val message = licodeHandshakeMessage.msg
        // Each incoming message overwrites peerSocket, so later outgoing descriptions and
        // candidates go to whichever peer sent the most recent message.
        peerSocket = licodeHandshakeMessage.peerSocket
        privatorCoreAV.logger?.info(1, message = "Received a licodeHandshakeMessage...")
        privatorCoreAV.logger?.debug(1, message = "Received licodeHandshakeMessage for peerSocket= $peerSocket  with content= $message")

        // Message types other than these three fall through the when without any action or log.
        when (message) {
            is AnswerHandshakeMessage -> handleAnswer(message.getSessionDescription())
            is OfferHandshakeMessage -> handleOffer(message.getSessionDescription())
            is CandidateHandshakeMessage -> handleCandidate(message.candidate)
        }
    }

    open fun notifyFailure(reason: String) {
        peerConnectionStatusListener.onAgentError(this, reason)
    }

    abstract fun handleCandidate(candidate: Candidate?)

    abstract fun handleOffer(sessionDescription: SessionDescription?)

    abstract fun handleAnswer(sessionDescription: SessionDescription?)

    abstract fun exit(removeMediaStream: Boolean = true)

    abstract override fun onReadyToConnect(isReadyToConnect: Boolean)

    open fun sendCandidate(candidate: Candidate) {
        // Candidates go to the listener on the executor, while session descriptions in
        // onSessionDescriptionReady reach it directly on the calling thread.
        privatorCoreAV.executor.execute {
            peerConnectionStatusListener.onHandshakeMessage(this@AbstractPeerConnection, LicodeHandshakeMessage(stream.streamId, candidate, peerSocket))
        }
    }

    //region PeerConnectionLifecycleListener implementation
    override fun onConnectionReady(peerConnection: PeerConnection) {}

    override fun onSessionDescriptionReady(peerConnection: PeerConnection, sessionDescription: SessionDescription?) {
        // Drops callbacks from any connection other than the current one, including all callbacks
        // after a subclass has set peerConnection to null.
        if (peerConnection != this.peerConnection) return
        peerConnectionStatusListener.onHandshakeMessage(this, LicodeHandshakeMessage(stream.streamId, sessionDescription, peerSocket))
    }

    override fun onConnectionError(peerConnection: PeerConnection, reason: String) {
        if (peerConnection != this.peerConnection) return
        notifyFailure(reason)
    }
    //endregion
}
