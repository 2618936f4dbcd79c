package com.privator.core_av.view.renderer

import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.RendererCommon
import org.webrtc.VideoSink

/**
 *
 *
 * Abstraction used to render a [org.webrtc.VideoTrack]
 * @package com.privator.core_av.view.renderer
 * @hide
 */
internal interface ViewRenderer : VideoSink {

    /**
     * Add [frameListener] with a scale of 1
     * @param frameListener to add
     */
    fun addFrameListener(frameListener: EglRenderer.FrameListener) = addFrameListener(frameListener, 1f)

    /**
     * Add [frameListener] to receive frames via [EglRenderer.FrameListener.onFrame] callback
     * @param frameListener to add
     * @param scale to apply
     */
    fun addFrameListener(frameListener: EglRenderer.FrameListener, scale: Float)

    /**
     * Clear image
     */
    fun clearImage()

    /**
     * Disable fps reduction
     */
    fun disableFpsReduction()

    /**
     * Initialize frame renderer
     * @param sharedContext to share
     * @param rendererEvents to be called
     */
    fun init(sharedContext: EglBase.Context, rendererEvents: RendererFrameEvents)

    /**
     * Pause video rendering
     */
    fun pauseVideo()

    /**
     * Release resources
     */
    fun release()

    /**
     * Remove frame listener
     * @param frameListener the frame listener
     */
    fun removeFrameListener(frameListener: EglRenderer.FrameListener)

    /**
     * Enable or disable hardware scaling
     * @param enabled to enable hardware scaling
     */
    fun setEnableHardwareScaler(enabled: Boolean)

    /**
     * Set fps reduction
     * @param fps to set
     */
    fun setFpsReduction(fps: Float)

    /**
     * Enable mirror
     * @param mirror to set
     */
    fun setMirror(mirror: Boolean)

    /**
     * How to fit video inside of the renderer
     * @param scalingType to set
     */
    fun setScalingType(scalingType: org.webrtc.RendererCommon.ScalingType)
}
