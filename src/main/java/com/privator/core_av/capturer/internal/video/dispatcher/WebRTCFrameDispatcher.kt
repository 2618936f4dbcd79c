/*
 * Feeds YuvFrame objects into a WebRTC video track and lets callers grab a rendered frame back
 * from that track. The members are built lazily and depend on each other: the surface texture
 * helper supplies the handler, the video source is reused or created per id through
 * SourceRegistry, and the track wraps that source. The track gets a sink for captureFrame and is
 * added to the media stream. A state machine requires init before start, lets dispatch and
 * captureFrame act only while STARTED, and has dispose free the per-id registry entries. Frames
 * are converted and forwarded on the helper's handler thread.
 */
package com.privator.core_av.capturer.internal.video.dispatcher

import android.graphics.SurfaceTexture
import android.os.Handler
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.capturer.internal.video.utils.SourceRegistry
import com.privator.core_av.capturer.internal.video.utils.SurfaceTextureHelperRegistry
import com.privator.core_av.capturer.internal.video.utils.VideoFrameProcessor
import com.privator.core_av.capturer.internal.video.utils.VideoFrameSink
import com.privator.core_av.capturer.internal.video.utils.asVideoFrame
import com.privator.core_av.capturer.video.CaptureFrameListener
import com.privator.core_av.capturer.video.YuvFrame
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.FrameQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.MediaStream
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

internal class WebRTCFrameDispatcher(
        private val id: String,
        private val mediaStream: MediaStream,
        private val screenShare: Boolean,
        private val peerConnectionFactory: PeerConnectionFactory) : FrameDispatcher {

    override var state = FrameDispatcher.State.UNINITIALIZED

    override var frameQuality: FrameQuality = FrameQuality()
        set(value) {
            if (field == value) return
            field = value
            // Assigning the same quality again is skipped, so the source is asked to adapt only on
            // a real change; the first assignment also forces the source to be built.
            videoSource.adaptOutputFormat(value.width, value.height, value.fps)
        }

    // A registered helper is reused only while its handler thread is still alive.
    val surfaceTextureHelper: SurfaceTextureHelper by lazy {
        // The helper is shared per id through the registry; the !! throws if no root EGL base
        // exists when a new helper must be created.
        SurfaceTextureHelperRegistry.get(id)
                ?.takeIf { it.handler.looper.thread.isAlive }
                ?: SurfaceTextureHelper.create(
                        id,
                        (PrivatorCoreAV.instance as PrivatorCoreAV).rootEglBase?.eglBaseContext!!)
                        .also { surface -> SurfaceTextureHelperRegistry.put(id, surface) }
    }

    override val handler: Handler by lazy { surfaceTextureHelper.handler }

    override val surfaceTexture: SurfaceTexture by lazy { surfaceTextureHelper.surfaceTexture }

    val frameCapturer: FrameCaptureDispatcher by lazy {
        // Frames reach the source through its capturer observer, posted on the helper's handler.
        FrameCaptureDispatcher(videoSource.capturerObserver, handler)
    }

    /**
     * The source is shared per id; the frame processor is attached only when a new source is
     * created here.
     */
    private val videoSource: VideoSource by lazy {
        (SourceRegistry.get(id) as? VideoSource)
                ?: peerConnectionFactory.createVideoSource(screenShare).also { v ->
                    v.setVideoProcessor(VideoFrameProcessor())
                    SourceRegistry.put(id, v)
                }
    }

    private val videoTrack: VideoTrack by lazy {
        // Adding hashCode keeps track ids distinct when two dispatchers share the same id.
        peerConnectionFactory.createVideoTrack("ARDAMSv" + id + hashCode(), videoSource)
    }

    private val frameSink: VideoFrameSink by lazy { VideoFrameSink() }

    override fun captureFrame(onCaptureFrameListener: CaptureFrameListener) {
        if (state != FrameDispatcher.State.STARTED) return
        CoroutineScope(Dispatchers.Main).launch { frameSink.captureFrame(onCaptureFrameListener) }
    }

    override fun dispatch(frame: YuvFrame) {
        if (state != FrameDispatcher.State.STARTED) return
        if (!handler.looper.thread.isAlive) return

        // State and thread are checked again inside the posted block because stop, dispose or the
        // looper's end can happen between posting and running.
        handler.post {
            if (state != FrameDispatcher.State.STARTED) return@post
            if (!handler.looper.thread.isAlive) return@post

            // The converted frame is the receiver passed to the capturer.
            frame.asVideoFrame(handler) { frameCapturer.onFrameCaptured(this) }
        }
    }

    override fun dispose() {
        // Disposing a dispatcher that was never initialized does nothing, so no lazy member is
        // built just to be torn down; a second dispose is also a no-op.
        if (state == FrameDispatcher.State.UNINITIALIZED) return
        if (state == FrameDispatcher.State.DISPOSED) return

        state = FrameDispatcher.State.DISPOSED

        frameCapturer.dispose()
        // runCatching keeps a failing track dispose from blocking source disposal and the registry
        // releases.
        runCatching { videoTrack.dispose() }
        runCatching { videoSource.dispose() }

        SurfaceTextureHelperRegistry.release(id)
        SourceRegistry.release(id)
    }

    override fun init() {
        if (state != FrameDispatcher.State.UNINITIALIZED) return
        // The sink is attached before the track joins the stream.
        videoTrack.addSink(frameSink)
        mediaStream.addTrack(videoTrack)
        state = FrameDispatcher.State.INITIALIZED
    }

    override fun start() {
        // Allowing STOPPED here lets a stopped dispatcher restart; start before init is ignored.
        if (state != FrameDispatcher.State.INITIALIZED && state != FrameDispatcher.State.STOPPED) return
        state = FrameDispatcher.State.STARTED
        frameCapturer.stopCapture()
    }

    override fun stop() {
        if (state != FrameDispatcher.State.STARTED) return
        state = FrameDispatcher.State.STOPPED
        frameCapturer.startCapture()
    }
}
