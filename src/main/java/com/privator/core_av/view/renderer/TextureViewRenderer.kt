package com.privator.core_av.view.renderer

import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import com.badoo.mobile.util.WeakHandler
import com.privator.core_av.PrivatorCoreAV
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.GlRectDrawer
import org.webrtc.RendererCommon
import org.webrtc.ThreadUtils
import org.webrtc.VideoFrame
import java.util.concurrent.CountDownLatch

/**
 *
 * Renderer based on [TextureView] used to render
 * a [org.webrtc.VideoTrack]
 *
 * @param context the current context
 * @param attrs the attributes
 * @constructor Create the architecture component's [TextureViewRenderer]
 * @package com.privator.core_av.view.renderer
 * @hide
 */
internal class TextureViewRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs), ViewRenderer, TextureView.SurfaceTextureListener {

    private val eglRenderer: EglRenderer

    /**
     * Guards the pause flag, frame size, rotation and first-frame flag. These are written from
     * frame callbacks and read by main-thread layout.
     */
    private val layoutLock: Any = Any()
    private var isRenderingPaused: Boolean = false
    private var isFirstFrameRendered: Boolean = false
    private var rotatedFrameWidth: Int = 0
    private var rotatedFrameHeight: Int = 0
    private var frameRotation: Int = 0
    private var rendererEvents: RendererFrameEvents? = null

    private val videoLayoutMeasure = RendererCommon.VideoLayoutMeasure()

    /**
     * Posts onto the main looper, because updateSurfaceSize checks that it runs on the main
     * thread.
     */
    private var mainHandler: WeakHandler = WeakHandler(Looper.getMainLooper())

    init {
        surfaceTextureListener = this
        this.eglRenderer = EglRenderer(getResourceName())
    }

    /**
     * Scales and centres the view transform to keep the video aspect ratio. For example, view
     * 1000x1000 and video 640x480 give ratio 0.75. Since 1000 > 750, the new size is 1000x750 with
     * offset 0,125.
     */
    private fun adjustAspectRatio(videoWidth: Int, videoHeight: Int) {

        val viewWidth = width
        val viewHeight = height
        val aspectRatio = videoHeight.toDouble() / videoWidth
        val newWidth: Int
        val newHeight: Int

        if (viewHeight > (viewWidth * aspectRatio).toInt()) {
            // limit placeholder to parent width
            newWidth = viewWidth
            newHeight = (viewWidth * aspectRatio).toInt()
        } else {
            // limit placeholder to parent height
            newWidth = (viewHeight / aspectRatio).toInt()
            newHeight = viewHeight
        }

        val xoff = (viewWidth - newWidth) / 2
        val yoff = (viewHeight - newHeight) / 2
        logMessage("video=" + videoWidth + "x" + videoHeight + " view="
                + viewWidth + "x" + viewHeight + " newView=" + newWidth + "x" + newHeight + " off="
                + xoff + "," + yoff)

        val txform = Matrix()
        getTransform(txform)
        txform.setScale(newWidth.toFloat() / viewWidth, newHeight.toFloat() / viewHeight)
        txform.postTranslate(xoff.toFloat(), yoff.toFloat())
        setTransform(txform)
    }

    private fun getResourceName(): String {
        return try {
            // Views whose id has no resource entry throw here, so the log prefix falls back to
            // empty.
            resources.getResourceEntryName(id) + ": "
        } catch (e: Resources.NotFoundException) {
            ""
        }

    }

    private fun logMessage(message: String) {
        val logger = (PrivatorCoreAV.instance as PrivatorCoreAV).logger
        // When the logger is null, the message is dropped.
        logger?.error(32, message = "$TAG\n$message")
    }

    /**
     * Request layout if frame dimensions or rotation changed
     * @param frame the current video frame
     */
    private fun updateFrameDimensionsAndReportEvents(frame: VideoFrame) {
        synchronized(this.layoutLock) {
            // Nothing is recorded while paused or before init. The size is then compared against
            // stale values, so a change is reported after resuming.
            if (!this.isRenderingPaused && this.rendererEvents != null) {
                // Reports only on change, once per new size or rotation, not once per frame.
                if (this.rotatedFrameWidth != frame.rotatedWidth || this.rotatedFrameHeight != frame.rotatedHeight || this.frameRotation != frame.rotation) {
                    this.rotatedFrameWidth = frame.rotatedWidth
                    this.rotatedFrameHeight = frame.rotatedHeight
                    this.frameRotation = frame.rotation
                    logMessage("Reporting frame resolution changed to " + frame.rotatedWidth + "x" + frame.rotatedHeight + " with rotation " + frame.rotation)
                    this.rendererEvents?.onFrameResolutionChanged(frame.rotatedWidth, frame.rotatedHeight, frame.rotation)
                    // This runs on the frame-delivery thread, so the surface update is posted to
                    // the main thread.
                    this.mainHandler.post { this.updateSurfaceSize() }
                }

            }
        }
    }

    private fun updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread()
        synchronized(this.layoutLock) {
            if (!isRenderingPaused) {
                // Fixed sizing needs the flag plus known frame and view sizes. Otherwise the
                // surface size is reset to 0.
                if (enableFixedSize && rotatedFrameWidth != 0 && rotatedFrameHeight != 0 && width != 0 && height != 0) {
                    val layoutAspectRatio = width.toFloat() / height.toFloat()
                    val frameAspectRatio = rotatedFrameWidth.toFloat() / rotatedFrameHeight.toFloat()
                    val drawnFrameWidth: Int
                    val drawnFrameHeight: Int
                    // Crops the frame to the layout aspect ratio. For example, frame 1280x720
                    // (1.78) in a 1000x1000 layout (1.0) is wider, so 720x720 is drawn.
                    if (frameAspectRatio > layoutAspectRatio) {
                        drawnFrameWidth = (rotatedFrameHeight.toFloat() * layoutAspectRatio).toInt()
                        drawnFrameHeight = rotatedFrameHeight
                    } else {
                        drawnFrameWidth = rotatedFrameWidth
                        drawnFrameHeight = (rotatedFrameWidth.toFloat() / layoutAspectRatio).toInt()
                    }

                    // The requested size never exceeds the view size.
                    val width = Math.min(this.width, drawnFrameWidth)
                    val height = Math.min(this.height, drawnFrameHeight)
                    logMessage("updateSurfaceSize. Layout size: " + width + "x" + height + ", frame size: " + rotatedFrameWidth + "x" + rotatedFrameHeight + ", requested surface size: " + width + "x" + height + ", old surface size: " + surfaceWidth + "x" + surfaceHeight)
                    // The transform is only rewritten when the size actually changes.
                    if (width != surfaceWidth || height != surfaceHeight) {
                        surfaceWidth = width
                        surfaceHeight = height
                        adjustAspectRatio(width, height)
                    }
                } else {
                    surfaceHeight = 0
                    surfaceWidth = surfaceHeight
                }

                // Layout is requested on every unpaused call so onMeasure sees the current frame
                // size.
                this.requestLayout()
            }
        }
    }

    private var surfaceWidth: Int = 0
    private var surfaceHeight: Int = 0

    private var enableFixedSize: Boolean = false


    /**
     * Add [frameListener] to receive frames via [EglRenderer.FrameListener.onFrame] callback
     * @param frameListener to add
     * @param scale to apply
     */
    override fun addFrameListener(frameListener: EglRenderer.FrameListener, scale: Float) = eglRenderer.addFrameListener(frameListener, scale)

    /**
     * Add [listener] to receive frames via [EglRenderer.FrameListener.onFrame] callback
     * @param listener to add
     * @param scale to apply
     * @param drawerParam to draw
     */
    fun addFrameListener(listener: EglRenderer.FrameListener, scale: Float, drawerParam: RendererCommon.GlDrawer) = eglRenderer.addFrameListener(listener, scale, drawerParam)


    /**
     * Clear image
     */
    override fun clearImage() = eglRenderer.clearImage()

    /**
     * Disable fps reduction
     */
    override fun disableFpsReduction() {
        synchronized(layoutLock) {
            this.isRenderingPaused = false
        }
        eglRenderer.disableFpsReduction()
    }

    /**
     * Initialize frame renderer
     * @param sharedContext to share
     * @param rendererEvents to be called
     */
    override fun init(sharedContext: EglBase.Context, rendererEvents: RendererFrameEvents) = init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, GlRectDrawer())

    /**
     * Initialize this class, sharing resources with |sharedContext|. The custom |drawer| will be used
     * for drawing frames on the EGLSurface.
     * @param sharedContext to share
     * @param rendererEvents callback used to receive frame rendering events
     * @param configAttributes the configuration attributes
     * @param drawer to draw
     * @see EglRenderer#init
     */
    fun init(sharedContext: EglBase.Context, rendererEvents: RendererFrameEvents, configAttributes: IntArray, drawer: RendererCommon.GlDrawer) {
        ThreadUtils.checkIsOnMainThread()
        this.rendererEvents = rendererEvents
        eglRenderer.init(sharedContext, configAttributes, drawer)
    }

    /**
     * Render the frame and report dimension changes
     * @param frame the [VideoFrame] to be rendered
     */
    override fun onFrame(frame: VideoFrame) {
        // The frame is drawn first, and then its size is recorded and reported.
        eglRenderer.onFrame(frame)
        updateFrameDimensionsAndReportEvents(frame)
    }

    /**
     * Called once this View is ready to be laid out
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        ThreadUtils.checkIsOnMainThread()
        synchronized(this.layoutLock) {
            if (this.isRenderingPaused) return
            // Does nothing until a frame size is known, or while paused.
            if (rotatedFrameHeight == 0 || rotatedFrameWidth == 0) return
            // Passes the view's own aspect ratio so EglRenderer crops frames to match it.
            eglRenderer.setLayoutAspectRatio((right - left).toFloat() / (bottom - top))
            updateSurfaceSize()
        }
    }

    /**
     * Called to measure the size of this View
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        ThreadUtils.checkIsOnMainThread()
        val dimensions: Point
        // Frame size is read under the lock because frame callbacks write it concurrently.
        synchronized(layoutLock) { dimensions = this.videoLayoutMeasure.measure(widthSpec, heightSpec, this.rotatedFrameWidth, this.rotatedFrameHeight) }
        setMeasuredDimension(dimensions.x, dimensions.y)
    }

    /**
     * Called when a TextureView's SurfaceTexture is ready for use.
     * @param surfaceTexture  the SurfaceTexture which is ready to be used
     * @param width  the width of the SurfaceTexture
     * @param height the height of the SurfaceTexture
     */
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        ThreadUtils.checkIsOnMainThread()
        eglRenderer.createEglSurface(surfaceTexture)
        surfaceWidth = width
        surfaceHeight = height
        updateSurfaceSize()
    }

    /**
     * Invoked when the specified SurfaceTexture is about to be destroyed.
     * Releases the EGL surface, waiting up to one second, and returns true.
     * @param surfaceTexture The surface about to be destroyed
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        ThreadUtils.checkIsOnMainThread()
        // Blocks the main thread until the render thread releases the EGL surface, for at most
        // 1000 ms. This keeps the SurfaceTexture from being torn down while still drawn to.
        // Returning true lets TextureView release it.
        val completionLatch = CountDownLatch(1)
        eglRenderer.releaseEglSurface { completionLatch.countDown() }
        ThreadUtils.awaitUninterruptibly(completionLatch, 1000)
        return true
    }

    /**
     * Invoked when the specified SurfaceTexture buffers size has changed.
     * @param surfaceTexture The surface whose size changed
     * @param width  The new width of the specified surface
     * @param height The new height of the specified surface
     */
    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
        updateSurfaceSize()
    }

    /**
     * Invoked when the specified SurfaceTexture is updated through [android.graphics.SurfaceTexture.updateTexImage]
     * @param surfaceTexture The updated surface
     */
    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        synchronized(this.layoutLock) {
            // The first-frame event waits until onFrame has recorded a size. The flag makes it
            // fire once until release.
            if (rotatedFrameHeight == 0 || rotatedFrameWidth == 0) return
            if (!isRenderingPaused && this.rendererEvents != null && !this.isFirstFrameRendered) {
                this.isFirstFrameRendered = true
                logMessage("Reporting first rendered frame.")
                this.rendererEvents?.onFirstFrameRendered(rotatedFrameWidth, rotatedFrameHeight, frameRotation)
            }
        }
    }

    /**
     * Pause video rendering
     */
    override fun pauseVideo() {
        // The pause flag is set under the lock before the renderer pauses, so layout stops
        // reacting first.
        synchronized(this.layoutLock) {
            isRenderingPaused = true
        }
        eglRenderer.pauseVideo()
    }

    /**
     * Release resources
     */
    override fun release() {
        this.eglRenderer.release()
        // Cleared so a later init reports its first frame again.
        this.isFirstFrameRendered = false
        this.rendererEvents = null
    }

    /**
     * Remove frame listener
     * @param frameListener the frame listener
     */
    override fun removeFrameListener(frameListener: EglRenderer.FrameListener) = eglRenderer.removeFrameListener(frameListener)

    /**
     * Enable or disable the fixed surface size matching the frame aspect ratio
     * @param enabled to enable hardware scaling
     */
    override fun setEnableHardwareScaler(enabled: Boolean) {
        ThreadUtils.checkIsOnMainThread()
        // Must run on the main thread because updateSurfaceSize checks it.
        enableFixedSize = enabled
        updateSurfaceSize()
    }

    /**
     * Set fps reduction. A value of 0 pauses rendering.
     * @param fps to set
     */
    override fun setFpsReduction(fps: Float) {
        synchronized(layoutLock) {
            // Only an fps of exactly 0 counts as paused. Any other value resumes layout handling.
            isRenderingPaused = fps == 0f
        }
        eglRenderer.setFpsReduction(fps)
    }

    /**
     * Enable mirror
     * @param mirror to set
     */
    override fun setMirror(mirror: Boolean) = eglRenderer.setMirror(mirror)

    /**
     * How to fit video inside of the renderer
     * @param scalingType to set
     */
    override fun setScalingType(scalingType: RendererCommon.ScalingType) {
        ThreadUtils.checkIsOnMainThread()
        videoLayoutMeasure.setScalingType(scalingType)
        // Triggers onMeasure so the new scaling type is applied.
        requestLayout()
    }

    /**
     * How to fit video inside of the renderer, but with two different scaling types depending on whether video aspect ratio matches the layout aspect ratio
     * @param scalingTypeMatchOrientation to set
     * @param scalingTypeMismatchOrientation to set
     */
    fun setScalingType(scalingTypeMatchOrientation: RendererCommon.ScalingType, scalingTypeMismatchOrientation: RendererCommon.ScalingType) {
        ThreadUtils.checkIsOnMainThread()
        videoLayoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation)
        requestLayout()
    }

    companion object {
        private const val TAG: String = "TextureViewRenderer"
    }
}
