package com.privator.core_av.capturer.internal.video.utils

import org.webrtc.MediaSource
import java.util.concurrent.ConcurrentHashMap

/** The media sources of the capturers by id: dispatchers of the same id share one source. */
internal object SourceRegistry {

    private val sources = ConcurrentHashMap<String, MediaSource>()

    fun get(id: String): MediaSource? = sources[id]

    fun put(id: String, source: MediaSource) {
        sources[id] = source
    }

    /** Forgets the source of [id] (its dispatcher has disposed it). */
    fun release(id: String) {
        sources.remove(id)
    }
}
