/*
 * Sits between a video capturer and a WebRTC CapturerObserver. It forwards real frames and records
 * their rotated size. After startCapture it also posts synthetic frames of that size from
 * VideoFrameFactory on the handler about every 33 ms (about 30 fps). A cached single-thread
 * scheduler drives the timer. dispose stops the timer, shuts the scheduler down and drops the
 * observer, so later ticks and frames go nowhere.
 */
package com.privator.core_av.capturer.internal.video.dispatcher

import android.os.Handler
import com.privator.android_common.cached
import com.privator.android_common.getValue
import com.privator.android_common.setValue
import com.privator.core_av.capturer.internal.video.utils.VideoFrameFactory
import org.webrtc.CapturerObserver
import org.webrtc.Size
import org.webrtc.VideoFrame
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** @suppress */
internal class FrameCaptureDispatcher(private var observer: CapturerObserver?, private val handler: Handler) : CapturerObserver {

    private var frameFactory: VideoFrameFactory = VideoFrameFactory()

    private var exec: ScheduledExecutorService? by cached<ScheduledExecutorService?> { Executors.newSingleThreadScheduledExecutor() }

    private var frameSize: Size = Size(0, 0)

    private var scheduledFuture: ScheduledFuture<*>? = null

    /**
     * Each tick moves to the handler thread. Nothing is sent until a real frame has set a non-zero
     * size, for example 0x0 before the first frame. The tick returns early if the handler's looper
     * thread has died.
     */
    private fun frameTask(): Runnable = Runnable {
        handler.post {
            if (observer != null) {
                if (!handler.looper.thread.isAlive) return@post
                if (frameSize.width != 0 && frameSize.height != 0) {
                    val frame = frameFactory.create(frameSize.width, frameSize.height, handler)
                    frame.retain()
                    observer?.onFrameCaptured(frame)
                    frame.release()
                    frame.release()
                }
            }
        }
    }

    fun dispose() {
        stopCapture()
        exec?.shutdown()
        exec = null
        observer = null
    }

    fun startCapture() {
        // 30 fps interval
        scheduledFuture = exec!!.scheduleAtFixedRate(frameTask(), 0, 33, TimeUnit.MILLISECONDS)
    }

    fun stopCapture() {
        // cancel(true) may interrupt a tick that is running. runCatching covers a null future when
        // capture was never started or was already stopped.
        runCatching { scheduledFuture!!.cancel(true) }
        scheduledFuture = null
    }

    override fun onCapturerStarted(success: Boolean) {
        observer?.onCapturerStarted(success)
    }

    /**
     * Stop events from the capturer are not passed on to the observer.
     */
    override fun onCapturerStopped() = Unit

    override fun onFrameCaptured(frame: VideoFrame) {
        // Rotated dimensions are kept, so a 640x480 frame rotated 90 degrees gives 480x640
        // synthetic frames.
        frameSize = Size(frame.rotatedWidth, frame.rotatedHeight)
        observer?.onFrameCaptured(frame)
    }
}
