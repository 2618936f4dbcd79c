/*
 * Wraps one WebRTC audio source and track for a source id. init adds the track to the media stream
 * once, and dispose frees the source, the track and the registry entry. The source is shared
 * through SourceRegistry, so dispatchers with the same id reuse an AudioSource that is already
 * registered.
 */
package com.privator.core_av.capturer.internal.audio.dispatcher

import com.privator.core_av.capturer.audio.dispatcher.AudioDispatcher
import com.privator.core_av.capturer.audio.dispatcher.AudioDispatcher.State
import com.privator.core_av.capturer.internal.video.utils.SourceRegistry
import com.privator.core_av.peerconnection.createAudioConstraints
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.MediaStream
import org.webrtc.PeerConnectionFactory

/** @suppress */
internal class WebRtcAudioDispatcher(
    private val sourceId: String,
    private val mediaStream: MediaStream,
    private val peerConnectionFactory: PeerConnectionFactory
) : AudioDispatcher {

    override var state: State = State.UNINITIALIZED

    /**
     * Created on first use. If the registry entry is missing or is not an AudioSource, a new
     * source is made and stored under this id.
     */
    private val audioSource by lazy {
        SourceRegistry.get(sourceId) as? AudioSource ?: peerConnectionFactory.createAudioSource(createAudioConstraints(false)).apply {
            SourceRegistry.put(sourceId, this)
        }
    }

    private val audioTrack by lazy {
        // The instance hash code makes track ids differ between dispatchers that share a source
        // id, unless their hash codes happen to match.
        peerConnectionFactory.createAudioTrack("ARDAMSa$sourceId${this.hashCode()}", audioSource)
    }

    override fun dispose() {
        // The guard keeps dispose from creating the lazy source and track just to free them before
        // init, and makes a second call do nothing. Each free is wrapped, so a failure on the
        // source still lets the track and registry entry be released.
        if (state != State.UNINITIALIZED && state != State.DISPOSED) {
            state = State.DISPOSED

            runCatching { audioSource.dispose() }
            runCatching { audioTrack.dispose() }

            SourceRegistry.release(sourceId)
        }
    }

    override fun init() {
        if (state != State.UNINITIALIZED) return
        mediaStream.addTrack(audioTrack)
        state = State.INITIALIZED
    }

    override fun start() {}

    override fun stop() {}
}
