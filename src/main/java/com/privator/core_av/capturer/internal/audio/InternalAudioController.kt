/*
 * Forwards lifecycle calls to an optional audio dispatcher and mirrors the enabled flag onto an
 * optional stream, whose mute state wins over the local field whenever a stream is present.
 */
package com.privator.core_av.capturer.internal.audio

import com.privator.core_av.Stream
import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.audio.dispatcher.AudioDispatcher

/** @suppress */
internal class InternalAudioController(
    override val audioDispatcher: AudioDispatcher? = null,
    val stream: Stream? = null
) : AudioController {

    override var audioEnabled: Boolean = true
        set(value) {
            field = value
            stream?.setAudioEnabled(value)
        }
        get() = stream?.let { runCatching { !it.isAudioMuted }.getOrDefault(false) } ?: field

    override fun onDispose() {
        audioDispatcher?.dispose()
    }

    override fun onInit() {
        // Read before the dispatcher is set up, so a disabled state is pushed to the stream again
        // once init has run.
        val disabled = !audioEnabled
        audioDispatcher?.init()
        if (disabled) audioEnabled = false
    }

    override fun onStart() {
        audioDispatcher?.start()
    }

    override fun onStop() {
        audioDispatcher?.stop()
    }
}
