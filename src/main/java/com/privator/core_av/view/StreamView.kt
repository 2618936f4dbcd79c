package com.privator.core_av.view

import android.content.Context
import android.graphics.Bitmap
import android.os.HandlerThread
import android.util.AttributeSet
import android.widget.FrameLayout
import app.shared.kotlin.common.extensions.logException
import com.badoo.mobile.util.WeakHandler
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.Stream
import com.privator.core_av.view.renderer.ProxyVideoSink
import com.privator.core_av.view.renderer.RendererFrameEvents
import com.privator.core_av.view.renderer.ViewRenderer
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.EglRenderer
import org.webrtc.RendererCommon

abstract class StreamView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var mStream: WeakReference<Stream>? = null
    private var rendererEvents: RendererFrameEvents? = null
    internal lateinit var viewRenderer: ViewRenderer
    internal var viewObservers: OnViewStatusObservable = OnViewStatusObservable()
    private var mProxyRenderer: ProxyVideoSink? = null
    private val isPlaying = AtomicBoolean(false)
    /**
     * Created and started on first access. Capture results are posted to this thread, not to the
     * caller's thread.
     */
    internal val renderThread: WeakHandler by lazy { HandlerThread("renderThread").also { it.start() }.run { WeakHandler(looper) } }

    // region PUBLIC INTERFACE
    /**
     * True if is rendering real frames and not a black frame.
     */
    var isRendering: Boolean = false

    /**
     * True if the audio of the stream is playing.
     */
    var isAudioPlaying: Boolean = false

    /**
     * The width of the frame used in the onFirstFrameRendered of the observer.
     */
    var frameWidth: Int = 0

    /**
     * The height of the frame used in the onFirstFrameRendered of the observer.
     */
    var frameHeight: Int = 0

    /**
     * The rotation of the frame used in the onFirstFrameRendered of the observer.
     */
    var frameRotation: Int = 0

    var currentScaleType: ScaleType = ScaleType.FIT

    /**
     * Sets how the video frames are scaled inside the view.
     *
     * @param scaleType The scale type.
     */
    fun setScaleType(scaleType: ScaleType) {
        currentScaleType = scaleType
        viewRenderer.setScalingType(
                when (scaleType) {
                    ScaleType.FILL -> RendererCommon.ScalingType.SCALE_ASPECT_FILL
                    ScaleType.FIT -> RendererCommon.ScalingType.SCALE_ASPECT_FIT
                    else -> RendererCommon.ScalingType.SCALE_ASPECT_BALANCED
                }
        )
    }

    /**
     * Set if the video stream should be mirrored or not.
     */
    fun setMirror(enable: Boolean) {
        viewRenderer.setMirror(enable)
    }

    /**
     * Register an observer for listening to the [ViewRenderer]'s state.
     *
     * @param viewObserver The observer to be added.
     */
    fun addViewStatusObserver(viewObserver: OnViewStatusObserver) {
        viewObservers.addObserver(viewObserver)
    }

    /**
     * Unregister an already registered view observer.
     *
     * @param viewObserver The view observer to be removed.
     */
    fun removeViewStatusObserver(viewObserver: OnViewStatusObserver) {
        viewObservers.removeObserver(viewObserver)
    }

    /**
     * Unregister all already register view observers.
     */
    fun removeAllObservers() {
        viewObservers.removeAllObservers()
    }

    /**
     * Starts a screenshot request and the bitmap is returned to the
     * caller on the render thread through the [OnViewStatusObserver.onFrameCaptured] method.
     * If the view is not rendering or the video is muted the result will be null.
     */
    fun captureFrame() {
        // The null result is also posted, so observers get every capture result on the render
        // thread.
        if (!isRendering || mStream?.get()?.isVideoMuted == true) {
            renderThread.post { viewObservers.onFrameCaptured(null) }
            return
        }
        // The listener removes itself once it has delivered a bitmap, so each call yields at most
        // one capture.
        viewRenderer.addFrameListener(object : EglRenderer.FrameListener {
            override fun onFrame(bitmap: Bitmap?) {
                renderThread.post {
                    viewObservers.onFrameCaptured(bitmap)
                    viewRenderer.removeFrameListener(this)
                }
            }
        })
    }

    /**
     * Disable or enable video track rendering.
     */
    fun disableVideoRendering(disable: Boolean) {
        // Ignored until play() has started. A later play() resets both flags from the stream and
        // the first frame.
        if (!isPlaying.get()) return

        isRendering = !disable
        mProxyRenderer?.disableRendering(disable)

        // disable entire tracks only if remote
        mStream?.get()?.apply {
            // Local tracks stay enabled. Only the proxy sink stops forwarding, so a local track
            // can keep flowing to other consumers.
            if (mediaStream != null && isRemote) mediaStream?.videoTracks?.forEach { videoTrack -> videoTrack.setEnabled(isRendering) }
        }
    }

    /**
     * Disable or enable audio track playing.
     */
    fun disableAudioPlaying(disable: Boolean) {
        if (!isPlaying.get()) return

        isAudioPlaying = !disable
        // disable entire tracks only if remote
        val stream = mStream?.get() ?: return

        if (stream.mediaStream != null && stream.isRemote)
            stream.mediaStream?.audioTracks?.forEach { audioTrack -> audioTrack.setEnabled(isAudioPlaying) }
    }

    /**
     * Starts rendering a media stream
     *  @param stream The [Stream] object containing the media stream.
     */
    fun play(stream: Stream) {
        val privatorCoreAV = PrivatorCoreAV.instance!! as PrivatorCoreAV
        // Only the first play() after a release takes effect. A second call only logs a warning.
        if (isPlaying.compareAndSet(false, true)) {
            mStream = WeakReference(stream)
            // Read again on every play(), so resume() picks up the stream's current audio mute
            // state.
            isAudioPlaying = !stream.isAudioMuted

            // With no video tracks the view is marked playing, but no renderer is set up and
            // onRenderingStarted is never sent.
            if (stream.mediaStream?.videoTracks?.size ?: 0 > 0) {
                rendererEvents = object : RendererFrameEvents {
                    override fun onFirstFrameRendered(width: Int, height: Int, rotation: Int) {
                        // Rendering only counts as started once a real frame arrives, not when
                        // play() runs.
                        isRendering = true
                        frameWidth = width
                        frameHeight = height
                        frameRotation = rotation
                        viewObservers.onFirstFrameRendered()
                    }

                    override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                        // Observers are notified only when width, height or rotation actually
                        // differ.
                        if (frameWidth != videoWidth || frameHeight != videoHeight || frameRotation != rotation) {
                            frameWidth = videoWidth
                            frameHeight = videoHeight
                            frameRotation = rotation
                            viewObservers.onViewSizeChanged(videoWidth, videoHeight, rotation)
                        }
                    }
                }

                // create proxy renderer
                mProxyRenderer = ProxyVideoSink()

                // init video view renderer
                viewRenderer.init(privatorCoreAV.rootEglBase?.eglBaseContext!!, rendererEvents!!)

                // set the proxy target the view renderer to publish frames
                mProxyRenderer!!.setTarget(viewRenderer)

                // Only the first video track gets the sink. If adding it throws, the error is
                // logged and onRenderingStarted still fires.
                stream.mediaStream?.apply {
                    try {
                        // add proxy as sink
                        videoTracks?.get(0)?.addSink(mProxyRenderer)
                    } catch (e: Throwable) {
                        e.logException()
                    }
                }
                viewObservers.onRenderingStarted()
            }
        } else privatorCoreAV.logger?.warn(32, message = "The view is already rendering!! Pause/Stop the rendering and play again! ${stream.streamId}")
    }

    /**
     * Pauses the rendering of a media stream.
     */
    fun pause() {
        // Keeps the last image on screen and keeps the stream reference, so resume() can replay
        // it.
        release(false, true)
    }

    /**
     * Resumes a paused stream.
     */
    fun resume() {
        val privatorCoreAV = PrivatorCoreAV.instance!! as PrivatorCoreAV
        // The stream is held weakly. If it has been collected, this only logs an error.
        mStream?.get()?.let { play(it) } ?: privatorCoreAV.logger?.error(32, message = "The stream is no longer attached to the view!")
    }

    /**
     * Stops the rendering of a media stream.
     */
    fun stop() {
        // Clears the image and drops the stream, so a later resume() only logs an error.
        release(true, false)
        mStream?.clear()
        mStream = null
    }

    // endregion

    init {
        // INFLATE
        inflate(context, inflateLayoutRes(), this)

        // INIT
        viewRenderer = viewRenderer()
        // Applies the default FIT. This needs viewRenderer, which is set just before from the
        // inflated layout.
        setScaleType(currentScaleType)

        handleAttributes(context, attrs, defStyleAttr)
    }

    abstract fun inflateLayoutRes(): Int
    /**
     * Called once during init, after inflation. It must return a view from that layout.
     */
    internal abstract fun viewRenderer(): ViewRenderer
    abstract fun handleAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int)

    // region LIFECYCLE
    private var detachedFromWindow = false
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a view that was playing gets flagged, so a paused or stopped view stays idle after
        // reattach.
        if (!isPlaying.get()) return
        detachedFromWindow = true
        pause()
    }

    public override fun onAttachedToWindow() {
        // Replays only what detach paused. If the stream is gone, the flag stays set.
        if (detachedFromWindow) {
            mStream?.get()?.apply {
                play(this)
                detachedFromWindow = false
            }
        }
        super.onAttachedToWindow()
    }
    // endregion

    private fun release(removeImage: Boolean = true, isPausing: Boolean = false) {
        // Runs once per play(). Repeated pause() or stop() calls do not touch the renderer again.
        if (isPlaying.compareAndSet(true, false)) {
            isRendering = false
            if (removeImage) viewRenderer.clearImage()
            viewRenderer.release()
            try {
                // pause view renderer
                mProxyRenderer?.setTarget(null)

                // remove callback from mediastream
                val mediaStream = mStream?.get()?.mediaStream
                // The sink is removed from every video track, although play() added it only to the
                // first.
                mediaStream?.videoTracks?.forEach { it.removeSink(mProxyRenderer) }
                rendererEvents = null
                mProxyRenderer = null
            } catch (ignore: Throwable) {
            }
            // Sent even when sink removal threw, because that exception is swallowed above.
            if (isPausing) viewObservers.onRenderingPaused()
            else viewObservers.onRenderingStopped()
        }
    }
}
