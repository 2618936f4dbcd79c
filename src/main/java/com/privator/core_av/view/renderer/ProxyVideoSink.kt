package com.privator.core_av.view.renderer

import android.graphics.Matrix
import android.os.Handler
import org.webrtc.TextureBufferImpl
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.YuvConverter
import java.lang.ref.WeakReference

/**
 * A [VideoSink] implementation which allows to dynamically switch
 * the target sink, and can render a black frame instead of the source frame
 */
internal class ProxyVideoSink : VideoSink {

    /**
     * Held weakly so the proxy does not keep a detached renderer alive. If the target is
     * collected, frames are silently dropped.
     */
    private var target: WeakReference<VideoSink>? = null

    /**
     * Set after one black frame is sent while disabled. Later frames are then dropped instead of
     * converted again. Re-enabling clears it.
     */
    private var isRenderingBlack = false
    private var disableRender = false

    /**
     * Converts given frame to black
     * @param frame to be managed
     * @return the black frame
     */
    private fun toBlack(frame: VideoFrame): VideoFrame {
        val rotatedHeight = frame.rotatedHeight
        val rotatedWidth = frame.rotatedWidth
        // For 90 and 270 the rotated size is swapped back to buffer size. For example, rotation 90
        // with rotated 480x640 gives a 640x480 buffer.
        val height = if (frame.rotation == 270 || frame.rotation == 90) rotatedWidth else rotatedHeight
        val width = if (frame.rotation == 270 || frame.rotation == 90) rotatedHeight else rotatedWidth
        val buffer = TextureBufferImpl(width, height, VideoFrame.TextureBuffer.Type.RGB, 0, Matrix(), null as Handler?, null as YuvConverter?, null as Runnable?)
        return VideoFrame(buffer, frame.rotation, frame.timestampNs)
    }

    /**
     * Allows to disable/enable rendering
     * @param disable to change rendering status
     */
    @Synchronized
    fun disableRendering(disable: Boolean) {
        disableRender = disable
        if (!disable)
            isRenderingBlack = false
    }

    /**
     * @param frame the [VideoFrame] to be rendered to the target
     */
    @Synchronized
    override fun onFrame(frame: VideoFrame) {
        val sink = target
        if (sink != null) {
            if (disableRender) {
                // Only one black frame is sent per disabled period.
                if (isRenderingBlack) return
                sink.get()?.onFrame(toBlack(frame))
                isRenderingBlack = true
            } else
                sink.get()?.onFrame(frame)
        }
    }

    /**
     * Sets the target [VideoSink]
     * @param target to set
     */
    @Synchronized
    fun setTarget(target: VideoSink?) {
        this.target = if (target != null) WeakReference(target) else null
    }

}
