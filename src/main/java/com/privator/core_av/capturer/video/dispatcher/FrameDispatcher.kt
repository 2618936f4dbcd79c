package com.privator.core_av.capturer.video.dispatcher

import android.graphics.SurfaceTexture
import android.os.Handler

import com.privator.core_av.capturer.video.CaptureFrameListener
import com.privator.core_av.capturer.video.YuvFrame
import com.privator.core_av.capturer.video.provider.FrameQuality

/**
 * Handle frame dispatching between capturer and listeners.
 *
 */
interface FrameDispatcher {

    /**
     * The dispatcher states
     */
    enum class State { UNINITIALIZED, INITIALIZED, STARTED, STOPPED, DISPOSED }

    /**
     * Initialize the dispatcher
     */
    fun init()

    /**
     * Start the dispatcher
     */
    fun start()

    /**
     * Stop the dispatcher
     */
    fun stop()

    /**
     * Dispose the dispatcher
     */
    fun dispose()

    /**
     * Dispatch a video frame
     * @param frame the frame to be dispatched
     */
    fun dispatch(frame: YuvFrame)

    /**
     * Get the dispatcher surface texture
     */
    val surfaceTexture: SurfaceTexture

    /**
     * Get the dispatcher handler
     */
    val handler: Handler

    /**
     * Get current state
     */
    val state: FrameDispatcher.State

    /**
     * Set preferred frame quality
     */
    var frameQuality : FrameQuality

    /**
     * Capture a single frame
     */
    fun captureFrame(onCaptureFrameListener: CaptureFrameListener)
}
