/*
 * Chooses and builds a capturer implementation for a requested kind, then runs it as a small state
 * machine over optional video and audio controllers. CapturerBuilder.build picks the subclass and
 * attaches the optional observer. InternalCapturer keeps the capturer state and drives both
 * controllers through the init, start, stop and dispose extensions; the audio ones ignore calls
 * made from the wrong controller state. The capturer starts as PAUSED, moves to RUNNING on start,
 * switches between RUNNING and PAUSED on pause and resume, and stays DESTROYED once destroyed.
 * Observers are notified after each state change.
 */
package com.privator.core_av.capturer.internal

import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.Stream
import com.privator.core_av.capturer.ApplicationCapturer
import com.privator.core_av.capturer.CameraCapturer
import com.privator.core_av.capturer.Capturer
import com.privator.core_av.capturer.CapturerObservable
import com.privator.core_av.capturer.CapturerObserver
import com.privator.core_av.capturer.CapturerState
import com.privator.core_av.capturer.ScreenCapturer
import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.audio.dispose
import com.privator.core_av.capturer.audio.init
import com.privator.core_av.capturer.audio.start
import com.privator.core_av.capturer.audio.stop
import com.privator.core_av.capturer.isApplication
import com.privator.core_av.capturer.isCamera
import com.privator.core_av.capturer.isScreen
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.dispose
import com.privator.core_av.capturer.video.init
import com.privator.core_av.capturer.video.provider.application.ApplicationFrameProvider
import com.privator.core_av.capturer.video.provider.camera.CameraFrameProvider
import com.privator.core_av.capturer.video.provider.screen.ScreenFrameProvider
import com.privator.core_av.capturer.video.start
import com.privator.core_av.capturer.video.stop
import kotlin.reflect.KClass

/**
 * Builds the capturer of the kind [clazz] names (camera, screen, application, or any: then the
 * kind of its video decides) over the given controllers.
 */
internal class CapturerBuilder(
    private val clazz: KClass<*>,
    private val context: AppCompatActivity,
    private val stream: Stream,
    private val videoController: VideoController<*, *>?,
    private val audioController: AudioController?,
    private val captureObserver: CapturerObserver<VideoController<*, *>, AudioController>?
) {

    /**
     * The cast below is unchecked because the observer's type parameters are wider than those of
     * the chosen subclass.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): Capturer<*, *> {
        // The branches are checked in order: an explicit kind wins, and Capturer itself defers to
        // the video controller's kind, trying camera, then screen, then application.
        val capturer = when {
            // Both CameraCapturer and a generic request with a camera video controller end here.
            clazz == CameraCapturer::class || (clazz == Capturer::class && videoController.isCamera) -> CameraCapturerImpl(stream, videoController, audioController)
            clazz == ScreenCapturer::class || (clazz == Capturer::class && videoController.isScreen) -> ScreenCapturerImpl(stream, videoController, audioController)
            // Any other kind, or a generic request whose video matches none of the three kinds,
            // falls through to the plain InternalCapturer.
            clazz == ApplicationCapturer::class || (clazz == Capturer::class && videoController.isApplication) -> ApplicationCapturerImpl(stream, videoController, audioController)
            else -> InternalCapturer<VideoController<*, *>, AudioController>(stream, videoController, audioController)
        }
        // The observer is attached before the capturer is returned, so it hears every change from
        // the first start on.
        captureObserver?.let { (capturer as Capturer<VideoController<*, *>, AudioController>).addCapturerObserver(it) }
        return capturer
    }
}

/**
 * A capturer over a video and an audio controller (either may be missing): start initialises and
 * starts both, pause and resume stop and start the ones asked, destroy disposes them; observers
 * hear of each change.
 */
@Suppress("UNCHECKED_CAST")
internal open class InternalCapturer<V : VideoController<*, *>, A : AudioController>(
    override val stream: Stream,
    private val videoController: VideoController<*, *>?,
    private val audioController: AudioController?
) : Capturer<V, A> {

    /**
     * Holds the observers; each state-changing method notifies it only after the new state is set.
     */
    private val observable = CapturerObservable<V, A>()

    /**
     * A new capturer counts as PAUSED, so start is not blocked, and a later start after a pause
     * also goes through.
     */
    override var state: CapturerState = CapturerState.PAUSED
        /**
         * Subclasses may change the state; outside code only reads it.
         */
        protected set

    // A capturer without video (or audio) hands null here: its users check for it.
    override val video: V get() = uncheckedCast(videoController)

    override val audio: A get() = uncheckedCast(audioController)

    /**
     * T is erased, so this cast checks nothing at runtime; a wrong type fails only where the value
     * is used.
     */
    private fun <T> uncheckedCast(value: Any?): T = value as T

    /**
     * Reflects the controllers' current states, so the id changes over time; with no video and
     * open audio it reads Capturer(video=null, audio=OPEN, stream=…).
     */
    override val id: String get() = "Capturer(video=${videoController?.state}, audio=${audioController?.state}, stream=${stream.streamId})"

    override fun start() {
        // A destroyed capturer never restarts, and a running one is left alone.
        if (state == CapturerState.DESTROYED || state == CapturerState.RUNNING) return
        // Both controllers are initialised before either starts; audio init does nothing unless
        // the controller is DISPOSED, so restarting after a pause only reopens it.
        videoController?.init()
        audioController?.init()
        videoController?.start()
        audioController?.start()
        // The state is set before observers are called, so they see RUNNING.
        state = CapturerState.RUNNING
        observable.onCapturerStarted(this, stream)
    }

    override fun destroy() {
        if (state == CapturerState.DESTROYED) return
        // Setting DESTROYED first makes a nested destroy call from a hook or an observer return
        // early.
        state = CapturerState.DESTROYED
        videoController?.dispose()
        audioController?.dispose()
        observable.onCapturerDestroyed(this)
    }

    override fun pause(options: ((Capturer.PauseOptions) -> Unit)?): Capturer.PauseOptions {
        // The caller's lambda fills in the options, and they are returned even when the capturer
        // was not running.
        val pause = Capturer.PauseOptions().also { options?.invoke(it) }
        if (state != CapturerState.RUNNING) return pause
        // Only the flagged controllers stop, yet the capturer becomes PAUSED even if neither flag
        // is set.
        if (pause.pauseVideo) videoController?.stop()
        if (pause.pauseAudio) audioController?.stop()
        state = CapturerState.PAUSED
        observable.onCapturerPaused(this)
        return pause
    }

    override fun resume(options: ((Capturer.ResumeOptions) -> Unit)?): Capturer.ResumeOptions {
        val resume = Capturer.ResumeOptions().also { options?.invoke(it) }
        // Only a paused capturer resumes; a destroyed or running one returns the options
        // untouched.
        if (state != CapturerState.PAUSED) return resume
        if (resume.resumeVideo) videoController?.start()
        // Audio start does nothing when the controller is already OPEN, for example if audio was
        // not paused.
        if (resume.resumeAudio) audioController?.start()
        state = CapturerState.RUNNING
        observable.onCapturerResumed(this)
        return resume
    }

    /**
     * Returns this capturer so that calls can be chained.
     */
    override fun addCapturerObserver(observer: CapturerObserver<V, A>): Capturer<V, A> = also { observable.addObserver(observer) }

    override fun removeCapturerObserver(observer: CapturerObserver<V, A>): Capturer<V, A> = also { observable.removeObserver(observer) }

    override fun removeAllObservers() = observable.removeAllObservers()
}

/**
 * Fixes V to a camera video controller to match CameraCapturer; the controller passed in is not
 * checked against it.
 */
internal class CameraCapturerImpl(stream: Stream, video: VideoController<*, *>?, audio: AudioController?) :
    InternalCapturer<VideoController<CameraFrameProvider, FrameDispatcher>, AudioController>(stream, video, audio), CameraCapturer

internal class ScreenCapturerImpl(stream: Stream, video: VideoController<*, *>?, audio: AudioController?) :
    InternalCapturer<VideoController<ScreenFrameProvider, FrameDispatcher>, AudioController>(stream, video, audio), ScreenCapturer

internal class ApplicationCapturerImpl(stream: Stream, video: VideoController<*, *>?, audio: AudioController?) :
    InternalCapturer<VideoController<ApplicationFrameProvider, FrameDispatcher>, AudioController>(stream, video, audio), ApplicationCapturer
