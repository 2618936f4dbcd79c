package com.privator.core_av.capturer.audio.dispatcher

/**
 * Feeds a capturer's audio into its stream (WebRtcAudioDispatcher adds a microphone track).
 */
interface AudioDispatcher {

    enum class State {
        UNINITIALIZED,
        INITIALIZED,
        DISPOSED
    }

    var state: State

    fun init()

    fun start()

    fun stop()

    fun dispose()
}
