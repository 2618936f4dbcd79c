/*
 * Wraps a WebRTC VideoCapturer behind the FrameProvider lifecycle. onInit creates the capturer
 * through the subclass's createCapturer when none was passed in, and accepts only a
 * WebRTCFrameDispatcher, whose surfaceTextureHelper and frameCapturer the capturer is initialized
 * with. onStart and onStop start and stop the capturer before handing on to the base class, and
 * onDispose stops and then disposes it. Setting frameQuality reformats a live capturer, so onInit
 * has to run before the other lifecycle calls have any effect on it.
 */
package com.privator.core_av.capturer.internal.video.provider

import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.capturer.internal.video.dispatcher.WebRTCFrameDispatcher
import com.privator.core_av.capturer.video.CaptureFrameListener
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.FrameProvider
import com.privator.core_av.capturer.video.provider.FrameProviderObserver
import com.privator.core_av.capturer.video.provider.FrameQuality
import org.webrtc.VideoCapturer

/**
 * Base [FrameProvider] implementation, manages a generic [VideoCapturer].
 *
 * @property context the context used to manage [capturer]
 * @property capturer of type [T] is the capturer managed by the frame provider
 */
internal abstract class CapturerFrameProvider<T : VideoCapturer>(val context: AppCompatActivity, var capturer: T?) : FrameProvider {

    // region FrameProvider

    internal abstract fun createCapturer(context: AppCompatActivity): T?

    override var frameQuality: FrameQuality = FrameQuality()
        set(value) {
            field = value
            // Applies the new width, height and fps to the capturer at once. Nothing happens while
            // capturer is null, which is the case before onInit or when createCapturer returned
            // null.
            capturer?.changeCaptureFormat(value.width, value.height, value.fps)
        }

    override fun addObserver(observer: FrameProviderObserver) {
        super.addObserver(observer)
    }

    override fun captureFrame(onCaptureFrameListener: CaptureFrameListener) {
        // Stays a no-op until onInit has stored a WebRTCFrameDispatcher.
        dispatcher?.captureFrame(onCaptureFrameListener)
    }

    override val state: FrameProvider.State
        get() = super.state

    override fun onDispose() {
        // Capture is stopped before dispose, and exceptions from dispose are swallowed, so
        // super.onDispose is always reached.
        onStop()

        runCatching { capturer?.dispose() }
        super.onDispose()
    }

    override fun onFailure(exception: FrameProvider.Exception) {
        super.onFailure(exception)
        // Observers are told about the failure first, then the whole provider is torn down through
        // onDispose.
        onDispose()
    }

    override fun onInit(frameDispatcher: FrameDispatcher) {
        // A capturer given to the constructor, or left from an earlier onInit, is reused rather
        // than replaced.
        if (capturer == null) capturer = createCapturer(context)
        // Any other dispatcher type is ignored: the capturer is not initialized, super.onInit is
        // not called and dispatcher stays null.
        if (frameDispatcher is WebRTCFrameDispatcher) {
            dispatcher = frameDispatcher
            capturer?.initialize(dispatcher?.surfaceTextureHelper, context, dispatcher?.frameCapturer)
            super.onInit(frameDispatcher)
        }
    }

    override fun onStart(width: Int, height: Int, fps: Int) {
        // The capturer is started before the base class's onStart runs.
        capturer?.startCapture(width, height, fps)
        super.onStart(width, height, fps)
    }

    override fun onStop() {
        // Any exception from stopCapture is swallowed so super.onStop still runs.
        runCatching { capturer?.stopCapture() }
        super.onStop()
    }

    override fun removeObserver(observer: FrameProviderObserver) {
        super.removeObserver(observer)
    }

    /**
     * Assigned only in onInit, and only when the dispatcher is a WebRTCFrameDispatcher.
     */
    var dispatcher: WebRTCFrameDispatcher? = null

    // endregion
}
