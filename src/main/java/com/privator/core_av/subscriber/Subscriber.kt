package com.privator.core_av.subscriber

import com.privator.core_av.OnStreamListener
import com.privator.core_av.Stream
import com.privator.core_av.networking.models.PubSubOptions
import com.privator.core_av.room.RoomActor
import com.privator.core_av.view.StreamView

/**
 * Subscriber representation<br>
 * A subscriber can subscribe to a stream if exists. Subscriber has some state and can unsubscribe
 * or dispose resources.
 */
interface Subscriber : RoomActor {

    /**
     * Subscriber options
     */
    val options: PubSubOptions

    /**
     * Subscriber stream
     */
    override val stream: Stream

    /**
     * Current subscriber state: @see [SubscriberState]
     */
    val state: SubscriberState

    /**
     * Set the view to render subscriber stream frames
     *
     * @param view view to render the stream
     * @param streamListener listener that will be notified of problems
     */
    fun setView(view: StreamView, streamListener: OnStreamListener): Subscriber

    /**
     * Subscriber observers to listen state changes
     */
    val observers: List<SubscriberObserver?>

    /**
     * Set the subscriber quality @see [VideoResolutionQuality] @see [VideoFpsQuality]<br>
     * This setter will override values received by server. You can reset by passing null.<br>
     * Please avoid passing big values because they won't be available for the subscriber<br>
     * and it could lead the room in an unstable state.
     *
     * @param videoResolutionQuality [VideoResolutionQuality]
     * @param videoFpsQuality [VideoFpsQuality]
     */
    fun setQuality(videoResolutionQuality: VideoResolutionQuality?, videoFpsQuality: VideoFpsQuality?): Subscriber

    /**
     * Set the subscriber options @see [PubSubOptions]<br>
     * This setter will override values received by server.<br>
     * Please avoid passing values that can't sustain for the subscriber<br>
     * and it could lead the room in an unstable or not working state.
     *
     * @param pubSubOptions [PubSubOptions]
     */
    fun setOptions(pubSubOptions: PubSubOptions): Subscriber

    /**
     * Clear the view
     */
    fun releaseView()

    /**
     * Add a subscriber observer, to observe the subscriber state change
     *
     * @param observer [SubscriberObserver]
     * @return [Subscriber]
     */
    fun addSubscribeObserver(observer: SubscriberObserver): Subscriber

    /**
     * Remove a subscriber observer @see [Subscriber] to stop observing state changes
     *
     * @param observer [SubscriberObserver]
     * @return [Subscriber]
     */
    fun removeSubscribeObserver(observer: SubscriberObserver): Subscriber
}
