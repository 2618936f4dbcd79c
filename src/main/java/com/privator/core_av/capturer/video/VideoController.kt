package com.privator.core_av.capturer.video

import com.privator.core_av.Stream
import com.privator.core_av.capturer.internal.video.InternalVideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.FrameProvider
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Pairs a frame provider with an optional dispatcher and moves through State. The dispose, fail,
 * init, start and stop extensions guard each transition and notify observers.
 */
interface VideoController<out P : FrameProvider, out D : FrameDispatcher?> {
    /**
     * The possible states of the controller
     */
    enum class State {
        /**
         * No state has been set
         * [VideoController] default state.
         */
        DISPOSED,

        /**
         * Set when the controller fails, [onFailure] is called.
         */
        FAILED,

        /**
         * Set while [onInit] is being called.
         */
        INITIALIZING,
        /**
         * Set after [onInit] has been called.
         */
        INITIALIZED,

        /**
         * When calling [onStart] it is set to [STARTED].
         */
        STARTED,

        /**
         * When calling [onStop] it is set to [STOPPED], ready to be restarted.
         */
        STOPPED
    }

    /**
     * A frame provider
     */
    val frameProvider: P

    /**
     * A frame dispatcher
     */
    val frameDispatcher: D

    /**
     * Current state of the controller
     * @see State
     */
    val state: State
        get() = mState

    /**
     * Checks if the video is enabled
     */
    var videoEnabled: Boolean

    /**
     * Called when user wants to dispose the controller
     */
    fun onDispose()

    /**
     * Called on failure
     */
    fun onFailure()

    /**
     * Called on init, you can setup your frame provider and dispatcher
     */
    fun onInit()

    /**
     * Called on start, you can start your capturer for example
     */
    fun onStart()

    /**
     * Called on stop, you can stops your capturer or dispatcher here
     */
    fun onStop()

    /**
     * Cached controllers are held through WeakReference, so one can be collected once no caller
     * keeps it.
     */
    companion object {

        // target for caching controllers
        private val videoControllers: HashMap<String, WeakReference<VideoController<*, *>>> = HashMap()

        /**
         * Builder method
         */
        operator fun get(frameProvider: FrameProvider, frameDispatcher: FrameDispatcher?, stream: Stream): VideoController<*, *> {
            // The key is the provider class simple name followed by the stream hash, e.g. class X
            // and hash 42 give "X42". So there is one cached controller per provider type and
            // stream.
            val cameraKey = frameProvider::class.java.simpleName + stream.hashCode()
            var controller: VideoController<*, *>? = videoControllers[cameraKey]?.get()
            // A cached controller is reused only while STARTED; in any other state a new one is
            // built.
            if(controller?.state != VideoController.State.STARTED)
                controller = null
            if(controller == null) controller = InternalVideoController(frameProvider, frameDispatcher, stream)
            // The entry is rewritten on every call, so the key always maps to the controller just
            // returned.
            videoControllers.remove(cameraKey)
            // Keys are held strongly, so entries whose controller has been collected are dropped.
            videoControllers.values.removeAll { it.get() == null }
            videoControllers[cameraKey] = WeakReference(controller)
            return controller
        }
    }
}
