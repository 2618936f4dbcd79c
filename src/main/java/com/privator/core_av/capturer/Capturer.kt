package com.privator.core_av.capturer

import com.privator.core_av.Stream
import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.video.VideoController

/**
 * A capturer interface representing a frame source (e.g. video, screen, etc) and its own audio controller. The purpose of this interface is to represent what should
 * be a real entity capable of taking frames from a source and customizing it. Frames can be captured both via external or internal source, (e.g. via outside webRTC
 * or via internal webRTC) and can be dispatched, used or represented to be used in any way. If it is captured from internal webRTC is called Inbound while Outbound is
 * used to represent capturers used to send audio and video. Currently two types of implementations exist and are represented by [CameraCapturer] and [ApplicationCapturer].
 *
 */
interface Capturer<V : VideoController<*, *>, A : AudioController> {

    /**
     * Capture state of the controller defining how is reacting the job assigned from the capturer. For example if idle it is
     * not doing anything and can be started, if running is sending frames, if paused is not producing any data.
     *
     * @see [CapturerState]
     */
    val state: CapturerState

    /**
     * The video controller controlling the capturer video configuration
     *
     * @see [VideoController]
     */
    val video: V

    /**
     * The audio controller controlling the capturer audio configuration
     *
     * @see [AudioController]
     */
    val audio: A

    /**
     * The log characteristics of the controller. It is composed by video controller state, audio controller state and view.
     *
     * @return string unique identifying the controller
     */
    val id: String

    /**
     * The controller stream, created only once and never updated
     */
    val stream: Stream

    /**
     * Start the controllers and set audio [AudioController.State.OPEN] and [VideoController.FrameProvider.State.RUNNING]
     *
     * @throws Throwable in case of error during opening of controllers
     */

    fun start()

    /**
     * Destroy the controller and can never be reused
     */

    fun destroy()

    /**
     * Stop [AudioController] and pause [VideoController] based on the parameter passed
     *
     * @param options The options lambda with the parameters to pause or not specific controllers, video and/or audio
     * defaults to everything set as true
     * @return the [PauseOptions] used
     */
    fun pause(options: ((PauseOptions) -> Unit)? = null): PauseOptions

    /**
     * Resume [AudioController] and resume [VideoController] based on the parameter passed
     *
     * @param options The options lambda with the parameters to resume or not specific controllers, video and/or audio
     * defaults to everything set as true
     * @return the [ResumeOptions] used
     */
    fun resume(options: ((ResumeOptions) -> Unit)? = null): ResumeOptions

    /**
     * Monitor the capturer state
     *
     * @param observer the state changes from idle (the state prior to the first start) to running as first and paused as
     * second
     * @see [Capturer]
     */
    fun addCapturerObserver(observer: CapturerObserver<V, A>): Capturer<V, A>

    /**
     * Remove monitoring of capturer observation
     */
    fun removeCapturerObserver(observer: CapturerObserver<V, A>): Capturer<V, A>

    /**
     * @return true if capturer is running
     */
    fun isRunning() = state == CapturerState.RUNNING

    /**
     * Detaches every observer registered through addCapturerObserver. Unlike add and remove, it
     * returns nothing, so it cannot be chained.
     */
    fun removeAllObservers()

    /**
     * Pause specific options, defaults to everything
     *
     * @property pauseVideo pause video
     * @property pauseAudio pause audio
     * @constructor Create empty Pause options
     */
    data class PauseOptions(
        var pauseVideo: Boolean = true,
        var pauseAudio: Boolean = true
    )

    /**
     * Resume specific options, defaults to everything
     *
     * @property resumeVideo resume video
     * @property resumeAudio resume audio
     * @constructor Create empty Resume options
     */
    data class ResumeOptions(
        var resumeVideo: Boolean = true,
        var resumeAudio: Boolean = true
    )
}
