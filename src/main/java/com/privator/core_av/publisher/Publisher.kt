package com.privator.core_av.publisher

import com.privator.core_av.BaseUser
import com.privator.core_av.Stream
import com.privator.core_av.OnStreamListener
import com.privator.core_av.capturer.Capturer
import com.privator.core_av.capturer.audio.AudioController
import com.privator.core_av.capturer.video.VideoController
import com.privator.core_av.networking.models.MuteStreamOption
import com.privator.core_av.networking.models.PubSubOptions
import com.privator.core_av.peerconnection.bandwidthThrottling.AbstractBandwidthThrottlingStrategy
import com.privator.core_av.room.RoomActor
import com.privator.core_av.view.StreamView

/**
 * Combines room, recording and broadcast capabilities. Setters that return Publisher give back
 * this instance, so calls can be chained. setCapturer applies muteOption to the new capturer; a
 * null muteOption is the default. After setView, releaseView frees that view. Observers added here
 * receive the events described by PublisherObserver.
 */
interface Publisher : RoomActor, Recordable, Broadcastable {

    /**
     * The capturer that provides the video and audio of this publisher.
     */
    val capturer: Capturer<VideoController<*, *>, AudioController>?

    /**
     * The current state of the publisher
     */
    val state: PublisherState

    /**
     * The user that own this publisher
     */
    val user: BaseUser

    /**
     * The publishing options used to publish
     */
    val options: PubSubOptions

    /** The stream this publisher sends. */
    override val stream: Stream


    /**
     * Set a new bandwidth throttling strategy
     * @param bandwidthThrottlingStrategy AbstractBandwidthThrottlingStrategy the bandwidth throttling strategy
     * @return Publisher this instance
     */
    fun setBandwidthThrottlingStrategy(bandwidthThrottlingStrategy: AbstractBandwidthThrottlingStrategy): Publisher

    /**
     * Sets the capturer.
     *
     * @param capturer the capturer
     * @param muteOption the [MuteStreamOption] option to apply on the new capturer
     */
    fun <V: VideoController<*,*>, A: AudioController> setCapturer(capturer: Capturer<V,A>, muteOption: MuteStreamOption? = null): Publisher

    /**
     * Sets the view to which this renderer will render video frames.
     *
     * @param view   the surface view used for rendering
     * @param streamListener the stream listener called when any rendering event are triggered (first frame rendered)
     * @return Publisher this instance
     */
    fun setView(view: StreamView, streamListener: OnStreamListener): Publisher

    /**
     * Release the current stream view
     */
    fun releaseView()

    /**
     * Registers for publisher events.
     *
     * @param observer the observer of publisher events
     */
    fun addPublisherObserver(observer: PublisherObserver): Publisher

    /**
     * Removes publisher events from this publisher.
     *
     * @param observer the subscriber
     */
    fun removePublisherObserver(observer: PublisherObserver): Publisher

    /**
     * Gets the list of current publisher observers.
     */
    fun getObservers(): List<PublisherObserver>
}
