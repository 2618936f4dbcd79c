package com.privator.core_av.capturer

import com.privator.core_av.Stream
import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.video.VideoController

/**
 * Capturer observer interface
 * @param <V> VideoController<*, *>
 * @param <A> AudioController
 */
interface CapturerObserver<V : VideoController<*, *>, A : AudioController> {

    /**
     * Called when the capturer is correctly stated
     * @param capturer the started capturer
     * @param stream the created stream
     */
    fun onCapturerStarted(capturer: Capturer<V, A>, stream: Stream)

    /**
     * Called when the capturer is correctly resumed
     * @param capturer the resumed capturer
     */
    fun onCapturerResumed(capturer: Capturer<V, A>)

    /**
     * Called when the capturer is correctly paused
     * @param capturer the paused capturer
     */
    fun onCapturerPaused(capturer: Capturer<V, A>)

    /**
     * Called when the capturer correctly throw an error
     * @param capturer the capturer raising the error
     * @param error the capturer error
     */
    fun onCapturerError(capturer: Capturer<V, A>, error: CapturerException)

    /**
     * Called when the capturer is corrected destroyed
     * @param capturer the destroyed capturer
     */
    fun onCapturerDestroyed(capturer: Capturer<V, A>)
}
