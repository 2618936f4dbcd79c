package com.privator.core_av.capturer.internal.video.utils

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.os.Handler
import android.os.SystemClock
import com.privator.core_av.capturer.video.CaptureFrameListener
import com.privator.core_av.capturer.video.YuvFrame
import org.webrtc.CapturerObserver
import org.webrtc.NV21Buffer
import org.webrtc.VideoFrame
import org.webrtc.VideoProcessor
import org.webrtc.VideoSink
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import com.privator.core_av.capturer.video.VideoFrame as CapturedFrame

/** The NV21 bytes of [frame] (a frame given as a bitmap is converted). */
private fun nv21Of(frame: YuvFrame): ByteArray {
    if (frame.byteArray.isNotEmpty() && frame.yuvFormat == ImageFormat.NV21) return frame.byteArray
    val bitmap = frame.bitmap ?: return ByteArray(frame.frameWidth * frame.frameHeight * 3 / 2)
    val width = bitmap.width
    val height = bitmap.height
    val pixels = IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }
    val nv21 = ByteArray(width * height * 3 / 2)
    var uv = width * height
    for (y in 0 until height) for (x in 0 until width) {
        val p = pixels[y * width + x]
        val r = (p shr 16) and 0xff
        val g = (p shr 8) and 0xff
        val b = p and 0xff
        nv21[y * width + x] = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255).toByte()
        if (y % 2 == 0 && x % 2 == 0 && uv + 1 < nv21.size) {
            nv21[uv++] = (((112 * r - 94 * g - 18 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
            nv21[uv++] = (((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128).coerceIn(0, 255).toByte()
        }
    }
    return nv21
}

/**
 * Hands this captured frame to [block] as a WebRTC frame (NV21), on [handler]'s thread, and
 * releases it afterwards.
 */
internal fun YuvFrame.asVideoFrame(handler: Handler, block: VideoFrame.() -> Unit) {
    val frame = VideoFrame(NV21Buffer(nv21Of(this), frameWidth, frameHeight, null), rotation,
        if (timestamp > 0) timestamp else TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime()))
    if (handler.looper.thread == Thread.currentThread()) {
        frame.block()
        frame.release()
    } else handler.post {
        frame.block()
        frame.release()
    }
}

/** Makes frames of a given size: black, for when the source has none to send. */
internal class VideoFrameFactory {

    fun create(width: Int, height: Int, handler: Handler): VideoFrame {
        val luma = width * height
        val nv21 = ByteArray(luma * 3 / 2).also { it.fill(128.toByte(), luma) }
        return VideoFrame(NV21Buffer(nv21, width, height, null), 0, TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime()))
    }
}

/** The video source's processor: passes each captured frame on to the source's sink unchanged. */
internal class VideoFrameProcessor : VideoProcessor {

    private var sink: VideoSink? = null

    override fun setSink(sink: VideoSink?) {
        this.sink = sink
    }

    override fun onCapturerStarted(success: Boolean) = Unit

    override fun onCapturerStopped() = Unit

    override fun onFrameCaptured(frame: VideoFrame) {
        sink?.onFrame(frame)
    }
}

/** The local track's sink: keeps nothing, and hands the next frame that passes to whoever asked for it. */
internal class VideoFrameSink : VideoSink {

    private val waiting = java.util.concurrent.CopyOnWriteArrayList<CaptureFrameListener>()

    fun captureFrame(listener: CaptureFrameListener) {
        waiting += listener
    }

    override fun onFrame(frame: VideoFrame) {
        if (waiting.isEmpty()) return
        val buffer = frame.buffer as? NV21Buffer
        val listeners = waiting.toList().also { waiting.removeAll(it) }
        if (buffer == null) return listeners.forEach { it.onError("The frame can't be read") }
        val captured: CapturedFrame = YuvFrame(ByteBuffer.wrap(buffer.data), ImageFormat.NV21, buffer.width, buffer.height, frame.rotation, frame.timestampNs, null)
        listeners.forEach { it.onSuccess(captured) }
    }
}
