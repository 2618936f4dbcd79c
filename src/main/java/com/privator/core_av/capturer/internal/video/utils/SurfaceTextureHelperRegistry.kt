package com.privator.core_av.capturer.internal.video.utils

import org.webrtc.SurfaceTextureHelper
import java.util.concurrent.ConcurrentHashMap

/** The surface texture helpers (each with its frame thread) of the capturers by id. */
internal object SurfaceTextureHelperRegistry {

    private val helpers = ConcurrentHashMap<String, SurfaceTextureHelper>()

    fun get(id: String): SurfaceTextureHelper? = helpers[id]

    fun put(id: String, helper: SurfaceTextureHelper) {
        helpers[id] = helper
    }

    /** Disposes the helper of [id] (its thread ends) and forgets it. */
    fun release(id: String) {
        helpers.remove(id)?.let { runCatching { it.dispose() } }
    }
}
