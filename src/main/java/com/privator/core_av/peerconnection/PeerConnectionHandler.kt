/*
 * Remote ICE candidates that arrive from signaling are held in a concurrent queue and passed to
 * the WebRTC peer connection only once it has a remote description. The queue is drained on the
 * core thread, both when each candidate arrives and when the connection reports it is ready. Local
 * candidates from WebRTC are converted and sent out, followed by an "end" marker once gathering
 * completes. Connection state changes become started, stopped or error callbacks on the main
 * thread, and an ICE failure goes to notifyFailure on the executor.
 */
package com.privator.core_av.peerconnection

import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.models.Candidate
import com.privator.core_av.peerconnection.listeners.PeerConnectionAgentListener
import com.privator.core_av.utils.extensions.runOnExecutor
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * <h1>[PeerConnectionHandler]</h1>
 *
 * PeerConnectionHandler handles a WebRTC peer connection, queueing the remote candidates
 * until the remote description has been set
 */
public abstract class PeerConnectionHandler(
    stream: Stream,
    iceServers: List<PeerConnection.IceServer>?,
    peerConnectionStatusListener: PeerConnectionAgentListener
) : AbstractPeerConnection(stream, iceServers, peerConnectionStatusListener) {

    /**
     * Filled by handleCandidate and emptied by addQueuedCandidates or exit, so candidates that
     * arrive early are not lost.
     */
    internal var pendingCandidates: Queue<IceCandidate> = ConcurrentLinkedQueue()

    /**
     * Does nothing without a peer connection or a remote description, so the candidates stay
     * queued until a later call; WebRTC does not accept candidates before the remote description
     * is set.
     */
    private fun addQueuedCandidates() {
        peerConnection?.apply {
            if (remoteDescription != null) {
                // Runs until the queue is empty, adding candidates in the order they arrived.
                while (pendingCandidates.peek() != null) {
                    val candidate = pendingCandidates.poll()
                    privatorCoreAV.logger?.debug(1, message = "Adding remote candidate FROM queue to PeerConnection: ${candidate.sdp}")
                    peerConnection?.addIceCandidate(candidate)
                }
            }
        }
    }

    override fun exit(removeMediaStream: Boolean) {
        // Queued candidates are discarded; removeMediaStream is not used here.
        privatorCoreAV.coreThread.post { pendingCandidates.clear() }
    }

    override fun handleCandidate(remoteCandidate: Candidate?) {
        privatorCoreAV.coreThread.post {
            // Yields null for a null or blank candidate and for the "end" or "a=end" marker, so
            // those go to the discard branch below.
            val candidate = remoteCandidate.toIceCandidate()
            candidate?.let {
                val offered = pendingCandidates.offer(it)
                privatorCoreAV.logger?.debug(1, message = "Offer candidate to queue ${it.sdp}, added: $offered")

                // the peer connection may already be ready, so the queue is drained right away
                addQueuedCandidates()

            } ?: run { privatorCoreAV.logger?.debug(1, message = "Discarding remote candidate: $remoteCandidate") }
        }
    }

    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) = Unit

    /**
     * The flag is set on CONNECTED and cleared on CLOSED or FAILED, so onAgentStarted fires once
     * until a close or failure, and onAgentStopped fires only after a CONNECTED.
     */
    override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
        privatorCoreAV.logger?.debug(1, message = "PeerConnection onConnectionChange state = $newState")
        when (newState) {
            PeerConnection.PeerConnectionState.CLOSED -> privatorCoreAV.mainThread.post {
                if (!isDisposed) return@post
                isDisposed = false
                peerConnectionStatusListener.onAgentStopped(agent = this@PeerConnectionHandler)
            }
            PeerConnection.PeerConnectionState.CONNECTED -> privatorCoreAV.mainThread.post {
                if (isDisposed) return@post
                isDisposed = true
                peerConnectionStatusListener.onAgentStarted(agent = this@PeerConnectionHandler)
            }
            // FAILED always reports an error, whatever the flag held, and clears the flag so a
            // later CONNECTED reports a start again.
            PeerConnection.PeerConnectionState.FAILED -> privatorCoreAV.mainThread.post {
                isDisposed = false
                peerConnectionStatusListener.onAgentError(agent = this@PeerConnectionHandler, error = "PeerConnection failed")
            }
            else -> Unit
        }
    }

    override fun onConnectionReady(peerConnection: PeerConnection) {
        super.onConnectionReady(peerConnection)
        // Candidates are drained only when the ready connection is the one this handler currently
        // holds.
        if (this.peerConnection != peerConnection) return

        // drain candidates when peerConnection is ready
        privatorCoreAV.coreThread.post {
            addQueuedCandidates()
        }
    }

    override fun onDataChannel(dataChannel: DataChannel?) = Unit

    override fun onIceCandidate(candidate: IceCandidate?) {
        privatorCoreAV.logger?.debug(1, message = "Sending iceCandidate: ${candidate?.sdp}")
        // A null candidate becomes the Candidate(0, "end", "end") marker; otherwise the SDP gets
        // an "a=" prefix, so "candidate:1 ..." is sent as "a=candidate:1 ...".
        sendCandidate(candidate.toCandidate())
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) = Unit

    override fun onIceConnectionChange(peerConnectionState: PeerConnection.IceConnectionState?) {
        privatorCoreAV.logger?.debug(1, message = "PeerConnection state change: ${peerConnectionState?.toString()}")
        peerConnectionState?.let {
            // Only FAILED is acted on; every other ICE state is just logged.
            if (it == PeerConnection.IceConnectionState.FAILED)
                privatorCoreAV.executor.runOnExecutor {
                    notifyFailure("PeerConnection error while exchanging ice candidates")
                }
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) = Unit

    /**
     * Sends the `end` candidate when the gathering has completed.
     */
    override fun onIceGatheringChange(iceGatherState: PeerConnection.IceGatheringState?) {
        privatorCoreAV.logger?.debug(1, message = "Ice Gathering state change: ${iceGatherState?.toString()}")
        iceGatherState?.let {
            if (it == PeerConnection.IceGatheringState.COMPLETE) {
                // null.toCandidate() produces the "end" marker, which tells the remote side that
                // no more candidates will follow.
                sendCandidate(null.toCandidate())
            }
        }
    }

    override fun onRenegotiationNeeded() {
        // Only logged; no renegotiation is started.
        privatorCoreAV.logger?.error(1, message = "PeerConnection requested a new renegotiation, should not happen")
    }

    override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) = Unit

    override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
        privatorCoreAV.logger?.debug(1, message = "Signaling state change: ${newState?.toString()}")
    }

    override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) = Unit

}
