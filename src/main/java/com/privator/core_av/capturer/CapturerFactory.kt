/*
 * Builds a capturer from DSL-style settings: the video and audio lambdas are applied to fresh
 * Video and Audio holders, and the result picks a capturer id, a peer connection factory and a
 * local media stream. From these it makes the optional video and audio controllers, then hands
 * everything to CapturerBuilder. The lambdas must be set before create is called, either directly
 * or through the block of the secondary constructor.
 */
package com.privator.core_av.capturer

import androidx.appcompat.app.AppCompatActivity
import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.Stream
import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.audio.dispatcher.AudioDispatcher
import com.privator.core_av.capturer.internal.CapturerBuilder
import com.privator.core_av.capturer.internal.audio.InternalAudioController
import com.privator.core_av.capturer.internal.audio.dispatcher.WebRtcAudioDispatcher
import com.privator.core_av.capturer.internal.video.dispatcher.WebRTCFrameDispatcher
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.capturer.video.dispatcher.FrameDispatcher
import com.privator.core_av.capturer.video.provider.FrameProvider
import com.privator.core_av.capturer.video.provider.application.ApplicationFrameProvider
import com.privator.core_av.capturer.video.provider.camera.CameraFrameProvider
import com.privator.core_av.capturer.video.provider.screen.ScreenFrameProvider
import org.webrtc.PeerConnectionFactory
import kotlin.reflect.KClass

/**
 * A null video or audio lambda means that track is not requested; a non-null one is run on a new
 * config holder during each create call.
 */
data class CapturerFactory(
        var context: AppCompatActivity,
        var observer: CapturerObserver<VideoController<*, *>, AudioController>? = null,
        var video: ((Video) -> Unit)?,
        var audio: ((Audio) -> Unit)?) {

    data class Audio(var audioDispatcher: AudioDispatcher? = null)
    /**
     * A null frameDispatcher makes create build a WebRTCFrameDispatcher; a null frameProvider
     * means no video controller at all.
     */
    data class Video(var frameProvider: FrameProvider? = null, var frameDispatcher: FrameDispatcher? = null)

    /**
     * Secondary constructor implementing dsl
     */
    constructor(context: AppCompatActivity, block: CapturerFactory.() -> Unit) : this(context, null, null, null) {
        /**
         * The block runs with this factory as receiver, so assignments such as video = camera()
         * fill the primary fields after they were set to null.
         */
        block()
    }

    /**
     * Default audio configuration
     */
    fun default(): Audio.() -> Unit = {}

    /**
     * Application screen capturer
     */
    fun application(): Video.() -> Unit = { frameProvider = ApplicationFrameProvider.get(context) }

    /**
     * Camera capturer
     */
    fun camera(): Video.() -> Unit = { frameProvider = CameraFrameProvider.get(context) }

    /**
     * Screen capturer
     */
    fun screen(): Video.() -> Unit = { frameProvider = ScreenFrameProvider.get(context) }

    /**
     * Creates the capturer
     */
    fun create(): Capturer<*, *> = create(Capturer::class)

    /**
     * Create the capturer
     * @param clazz of Capturer type
     * @return T
     */
    fun <T : Any> create(clazz: KClass<T>): T {

        val videoConfig = Video()
        // Holders are rebuilt on every create call, so calling create twice runs the lambdas twice
        // and asks the providers' get again.
        video?.invoke(videoConfig)

        val audioConfig = Audio()
        audio?.invoke(audioConfig)

        // With a provider the id is its hashCode as text; without one but with an audio lambda it
        // is the Audio class hash, the same for every audio-only capturer. A video lambda that
        // sets no provider, with no audio lambda, throws.
        val capturerId = videoConfig.frameProvider?.hashCode()?.toString() ?: audio?.let { Audio::class.java.hashCode().toString() }
                ?: throw RuntimeException("You need to specify at least one type of controller")

        // Camera and screen providers reuse the factory held by PrivatorCoreAV. Any other provider,
        // or none, gets a newly built factory.
        val peerConnectionFactory = when (videoConfig.frameProvider) {
            is CameraFrameProvider, is ScreenFrameProvider -> (PrivatorCoreAV.instance as PrivatorCoreAV).peerConnectionFactory
            else -> PeerConnectionFactory.builder().createPeerConnectionFactory()
        }

        val stream = Stream(false)
                .apply {
                    // The stream label joins the fixed prefix, the stream's streamId and the
                    // capturer id.
                    mediaStream = peerConnectionFactory.createLocalMediaStream("mediaStream" + streamId + capturerId)
                }

        val videoController: VideoController<*, *>? = when {
            videoConfig.frameProvider != null -> {
                val provider = videoConfig.frameProvider!!
                // runCatching turns any exception from building the default dispatcher into a null
                // dispatcher for VideoController.get. A dispatcher set in the config is used as
                // given.
                VideoController.get(provider, runCatching {
                    videoConfig.frameDispatcher
                            ?: WebRTCFrameDispatcher(id = capturerId.toString(),
                                    mediaStream = stream.mediaStream!!,
                                    screenShare = provider is ScreenFrameProvider || provider is ApplicationFrameProvider,
                                    peerConnectionFactory = peerConnectionFactory)
                }.getOrNull(), stream)
            }
            else -> null
        }

        // Audio is enabled by the lambda being non-null, not by what it sets; unlike the video
        // path, a failure building WebRtcAudioDispatcher propagates out of create.
        val audioController: AudioController? = if (audio != null) InternalAudioController(audioConfig.audioDispatcher
                ?: WebRtcAudioDispatcher(sourceId = capturerId.toString(),
                                mediaStream = stream.mediaStream!!,
                                peerConnectionFactory = peerConnectionFactory), stream) else null

        // The cast to T is unchecked here, so a builder result of another type fails only where
        // the caller uses it as T.
        @Suppress("UNCHECKED_CAST")
        return CapturerBuilder(clazz = clazz, context = context, stream = stream, videoController = videoController, audioController = audioController, captureObserver = observer).build() as T
    }
}
