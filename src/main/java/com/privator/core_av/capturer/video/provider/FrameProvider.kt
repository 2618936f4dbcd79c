package com.privator.core_av.capturer.video.provider

import com.privator.core_av.capturer.video.CaptureFrameListener
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher

/**
 * A video frames supplier.
 *
 */
interface FrameProvider {

    /**
     * The video source states
     */
    enum class State { DISPOSED, FAILED, INITIALIZING, INITIALIZED, STARTED, STOPPED }

    /**
     * A frame provider exception
     */
    class Exception(message: String) : RuntimeException(message)

    /**
     * Get current frame quality
     */
    var frameQuality: FrameQuality

    /**
     * Get current frame provider state
     */
    val state: State
        get() = mState

    /**
     * Allow each implementation to provide its resource initialization
     * when the provider is initialized.
     * Note: see [init]
     * @param frameDispatcher the [FrameDispatcher]
     */
    fun onInit(frameDispatcher: FrameDispatcher) = Unit

    /**
     * Called when the provider is started
     *
     * @param [width] is the frame width
     * @param [height] is the frame height
     * @param [fps] is the frame fps
     */
    fun onStart(width: Int, height: Int, fps: Int) {
        // Notifies unconditionally. start() sets STARTED before calling this, so an override that
        // skips super leaves observers unaware.
        observers.onStart(this)
    }

    /**
     * Called when the provider is stopped
     */
    fun onStop() {
        // Only notifies when reached through stop(), which sets STOPPED first; a direct call in
        // any other state does nothing.
        if (state != State.STOPPED) return
        observers.onStop(this)
    }

    /**
     * Called when the provider is disposed.
     *
     * This is the point to release all the components that
     * provides frames.
     */
    fun onDispose() {
        // Observers must be told here, because dispose() clears them right after this returns.
        if (state != State.DISPOSED) return
        observers.onDispose(this)
    }

    /**
     * Called on failure with error description
     */
    fun onFailure(exception: Exception) {
        // As with dispose(), fail() clears the observers right after this call, so they can only
        // be reached now.
        if (state != State.FAILED) return
        observers.onFailure(this, exception)
    }

    /**
     * Capture a single frame
     */
    fun captureFrame(onCaptureFrameListener: CaptureFrameListener)

    /**
     * Adds observer
     */
    fun addObserver(observer: FrameProviderObserver) {
        observers.add(observer)
    }

    /**
     * Removes observer
     */
    fun removeObserver(observer: FrameProviderObserver) {
        observers.remove(observer)
    }
}
