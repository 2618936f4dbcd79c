/*
 * Ties a frame provider and an optional frame dispatcher to the controller lifecycle, and mirrors
 * the enabled flag onto an optional stream as the audio controller does. On init it registers an
 * observer on the provider, initializes the dispatcher and then hands it to the provider. Provider
 * stop, dispose and failure events come back through that observer into the controller's own stop,
 * dispose and fail.
 */
package com.privator.core_av.capturer.internal.video

import com.privator.core_av.Stream
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.dispose
import com.privator.core_av.capturer.video.fail
import com.privator.core_av.capturer.video.provider.FrameProvider
import com.privator.core_av.capturer.video.provider.FrameProviderObserver
import com.privator.core_av.capturer.video.provider.dispose
import com.privator.core_av.capturer.video.provider.init
import com.privator.core_av.capturer.video.provider.observers
import com.privator.core_av.capturer.video.provider.start
import com.privator.core_av.capturer.video.provider.stop
import com.privator.core_av.capturer.video.stop

/** @suppress */
internal class InternalVideoController(
    override val frameProvider: FrameProvider,
    override val frameDispatcher: FrameDispatcher? = null,
    val stream: Stream? = null
) : VideoController<FrameProvider, FrameDispatcher?> {

    /**
     * Turns provider events into controller transitions, so a provider that stops, ends or fails
     * drives this controller without an outside call.
     */
    val observer: FrameProviderObserver = object : FrameProviderObserver {
        override fun onStart(provider: FrameProvider) = Unit

        override fun onDispose(provider: FrameProvider) {
            dispose()
        }

        override fun onStop(provider: FrameProvider) {
            stop()
        }

        override fun onFailure(provider: FrameProvider, error: FrameProvider.Exception) {
            fail()
        }
    }

    override var videoEnabled: Boolean = true
        set(value) {
            field = value
            stream?.setVideoEnabled(value)
        }
        get() = stream?.let { runCatching { !it.isVideoMuted }.getOrDefault(false) } ?: field

    override fun onDispose() {
        // The observer is removed first, so a dispose event from the provider cannot call back
        // into this controller's dispose.
        frameProvider.observers.remove(observer)
        frameProvider.dispose()
        frameDispatcher?.dispose()
    }

    override fun onFailure() {
        // A failure tears everything down the same way as dispose.
        onDispose()
    }

    override fun onInit() {
        val disabled = !videoEnabled
        // Without a dispatcher there is nothing to feed, so init fails at once.
        frameDispatcher?.let {
            // The observer is added before the provider starts up, so that failures during its
            // init reach the controller.
            frameProvider.observers.add(observer)
            it.init()
            frameProvider.init(it)
            if (disabled) videoEnabled = false
        } ?: fail()
    }

    override fun onStart() {
        frameProvider.start()
        frameDispatcher?.start()
    }

    override fun onStop() {
        frameProvider.stop()
        frameDispatcher?.stop()
    }
}
