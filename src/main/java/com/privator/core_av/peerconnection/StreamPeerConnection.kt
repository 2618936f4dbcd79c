/*
 * Receives a remote stream, or publishes a local one, over a single WebRTC connection. The
 * constructor creates an SdpNegotiator for offers and remote descriptions and registers a stats
 * command under a random id. addStream attaches a local media stream on the core thread and
 * requests an offer. Remote stream events are passed to the StreamListener on the executor. exit
 * clears the listeners, negotiator and stats command, then closes the connection on the core
 * thread.
 */
package com.privator.core_av.peerconnection

import com.privator.core_av.Stream
import com.privator.core_av.peerconnection.bandwidthThrottling.AbstractBandwidthThrottlingStrategy
import com.privator.core_av.peerconnection.listeners.PeerConnectionAgentListener
import com.privator.core_av.peerconnection.listeners.StreamListener
import com.privator.core_av.peerconnection.sdp_handlers.SdpHandlerCallback
import com.privator.core_av.peerconnection.sdp_handlers.SdpNegotiator
import com.privator.core_av.utils.extensions.execute
import com.privator.core_av.utils.logging.InternalStatsLogger
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.StatsObserver
import java.util.UUID

/**
 * Stream peer connection
 *
 * @property sdpHandler handler negotiating the session descriptions
 * @property peerConnectionStatusListener is the listener notified of handshake messages and errors
 * @property stream [Stream]
 * @property peerSocket the socket id of the relative peer
 * @property privatorCoreAV the privatorCoreAv
 * @property streamListener stream listener
 * @property id peer connection id
 * @constructor Create [StreamPeerConnection]
 */
internal class StreamPeerConnection constructor(
    stream: Stream,
    iceServers: List<PeerConnection.IceServer>?,
    shouldReceiveAudio: Boolean,
    shouldReceiveVideo: Boolean,
    bandwidthThrottlingStrategy: AbstractBandwidthThrottlingStrategy?,
    peerConnectionStreamListener: StreamListener?,
    peerConnectionStatusListener: PeerConnectionAgentListener
) : PeerConnectionHandler(stream, iceServers, peerConnectionStatusListener) {

    /**
     * Set to null in exit, so stream events that arrive after exit reach no listener.
     */
    private var streamListener: StreamListener? = peerConnectionStreamListener
    private var statusListener: PeerConnectionAgentListener = peerConnectionStatusListener

    /**
     * Overridden so the base class's notifications read statusListener, and a new listener
     * assigned here is used by every later notification.
     */
    override var peerConnectionStatusListener: PeerConnectionAgentListener
        get() = statusListener
        set(value) {
            statusListener = value
        }

    var sdpHandler: SdpHandlerCallback? = null

    /**
     * The first read happens in init and fixes the id for this instance; exit uses the same id to
     * unregister the stats command.
     */
    val id by lazy {
        UUID.randomUUID().toString()
    }

    init {
        // The command reads peerConnection each time it runs, so once exit has set the field to
        // null it does nothing; passing null as the track asks for stats without a track filter.
        InternalStatsLogger.addCommand(id) { statsReportCallback ->
            this@StreamPeerConnection.peerConnection?.getStats(StatsObserver { statsReportCallback.invoke(it) }, null)
        }
        // Uses the !! operator: if connection creation failed in the base class, construction
        // throws here.
        sdpHandler = SdpNegotiator(
            this.peerConnection!!,
            createReceiveConstraints(
                shouldReceiveAudio,
                shouldReceiveVideo
            ),
            bandwidthThrottlingStrategy, this
        )
    }

    /**
     * Publish stream.
     *
     * @param stream
     * @param peerSocket
     */
    fun addStream(stream: Stream, peerSocket: String?) {
        // Both values are stored before the post, so any handshake message produced by the offer
        // below already carries the new stream id and peer socket.
        this.stream = stream
        this@StreamPeerConnection.peerSocket = peerSocket
        privatorCoreAV.logger?.info(2, message = "Add stream to peerConnection")
        privatorCoreAV.coreThread.post {

            this@StreamPeerConnection.privatorCoreAV.logger?.debug(2, message = "Adding to peerConnection stream =$stream for peerSocket= $peerSocket")

            // A missing media stream is only logged, and the listener is not notified; the offer
            // below is still requested.
            if (stream.mediaStream == null) {
                privatorCoreAV.logger?.error(1, message = "MediaStream was null stream= $stream")
                return@post
            }

            try {
                // A throw here, for example from a media stream that has already been disposed, is
                // reported to the status listener as an agent error.
                this@StreamPeerConnection.peerConnection?.addStream(stream.mediaStream)
            } catch (e: Throwable) {
                privatorCoreAV.logger?.error(1, message = "MediaStream got removed from peerConnection")
                peerConnectionStatusListener.onAgentError(this@StreamPeerConnection, "MediaStream has been disposed")
            }
        }

        privatorCoreAV.logger?.info(2, message = "Create offer")
        onReadyToConnect(true)
    }

    //region PeerConnectionHandler implementations

    override fun onAddStream(mediaStream: MediaStream?) {
        // The remote stream is stored before the listener is called, so onStreamAdded sees
        // stream.mediaStream already set.
        stream.mediaStream = mediaStream
        privatorCoreAV.executor.execute {
            streamListener?.onStreamAdded(stream)
        }
    }

    override fun onRemoveStream(mediaStream: MediaStream?) {
        // The removed stream is only logged and passed to the listener; stream.mediaStream keeps
        // its previous value.
        privatorCoreAV.executor.execute {
            privatorCoreAV.logger?.error(1, message = "MediaStream $mediaStream got removed from peerConnection")
            streamListener?.onStreamRemoved(stream)
        }
    }

    override fun onTrack(transceiver: RtpTransceiver?) {

    }

    /**
     * Answers and offers both go to the same handleRemoteDescription; once exit has cleared
     * sdpHandler, both calls return Unit and do nothing.
     */
    override fun handleAnswer(sessionDescription: SessionDescription?) = sdpHandler?.handleRemoteDescription(sessionDescription) ?: Unit

    override fun handleOffer(sessionDescription: SessionDescription?) = sdpHandler?.handleRemoteDescription(sessionDescription) ?: Unit

    override fun onReadyToConnect(isReadyToConnect: Boolean) {
        // A false value does nothing; only true starts offer creation.
        if (isReadyToConnect) this.sdpHandler?.createOffer()
    }
    //endregion

    //region PeerConnectionLifecycle
    override fun exit(removeMediaStream: Boolean) {
        super.exit(removeMediaStream)
        streamListener = null
        sdpHandler = null
        InternalStatsLogger.removeCommand(id)
        privatorCoreAV.logger?.info(1, message = "Disposing peerConnection...")
        // Closing and setting the field to null run later on the core thread, after which
        // onSessionDescriptionReady and onConnectionError ignore this connection because of the
        // identity check.
        privatorCoreAV.coreThread.post {
            try {
                peerConnection?.close()
                peerConnection = null
                privatorCoreAV.logger?.info(1, message = "PeerConnection disposed")
            } catch (e: Throwable) {
                privatorCoreAV.logger?.error(1, message = "PeerConnection failed to dispose ${e.localizedMessage}")
            }
        }
    }
    //endregion
}
