package com.privator.core_av.room

import com.privator.core_av.Stream
import com.privator.core_av.view.StreamView

/**
 * Actor interface
 */
interface RoomActor {

    /**
     * Actor's id
     */
    val id: String

    /**
     * Actor's stream
     */
    val stream: Stream?

    /**
     * The default view used to represent the [Stream] during rendering
     */
    val view: StreamView?

    /**
     * Return true if microphone has been disabled
     */
    val isAudioDisabled: Boolean
        get()  = stream?.isAudioMuted ?: true

    /**
     * Return true if video has been disabled
     */
    val isVideoDisabled: Boolean
        get() = stream?.isVideoMuted ?: true

    /**
     * Disable or enable the audio
     */
    fun disableAudio(disable: Boolean)

    /**
     * Disable or enable the video
     */
    fun disableVideo(disable: Boolean)
}
