package com.privator.core_av.capturer.audio

import com.privator.core_av.capturer.audio.dispatcher.AudioDispatcher

/**
 * The audio half of a capturer, the counterpart of VideoController: [init], [start], [stop] and
 * [dispose] move its [state] and call the matching hook.
 */
interface AudioController {

    enum class State {
        DISPOSED,
        INITIALIZED,
        OPEN,
        STOPPED
    }

    val audioDispatcher: AudioDispatcher?

    var audioEnabled: Boolean

    val state: State
        get() = mState

    fun onDispose()

    fun onInit()

    fun onStart()

    fun onStop()
}
