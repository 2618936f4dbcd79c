package com.privator.core_av.view.renderer

import org.webrtc.RendererCommon

/**
 * Renderer events that also report the frame dimensions and rotation
 */
interface RendererFrameEvents : RendererCommon.RendererEvents {

    /**
     * When first frame is rendered [onFirstFrameRendered] is called using this method.
     * Override the other method to provide the parameters
     */
    override fun onFirstFrameRendered() {
        // Bridges the parameterless callback. No frame data is available here, so implementers
        // receive zeros for all three values.
        onFirstFrameRendered(0, 0, 0)
    }

    /**
     * Called when first frame is rendered
     * @param rotatedWidth the rotated width
     * @param rotatedHeight the rotated height
     * @param rotation the rotation
     */
    fun onFirstFrameRendered(rotatedWidth: Int, rotatedHeight: Int, rotation: Int)

    /**
     * Called when the frame resolution or rotation changes
     * @param rotatedWidth the rotated width
     * @param rotatedHeight the rotated height
     * @param rotation the rotation
     */
    override fun onFrameResolutionChanged(rotatedWidth: Int, rotatedHeight: Int, rotation: Int)

}
