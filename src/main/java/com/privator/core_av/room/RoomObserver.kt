package com.privator.core_av.room

import com.privator.core_av.Stream
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.subscriber.Subscriber

/**
 * Allows to be notified on changes of the room.
 */
interface RoomObserver {

    /*******************************************************************************************************************
     * ROOM OBSERVER
     ******************************************************************************************************************/

    /**
     * Notifies that the room has changed state
     *
     * @param state the new state of the room
     */
    fun onRoomStateChanged(state: RoomState)

    /**
     * Notifies that the room is in reconnection state
     */
    fun onRoomReconnecting()

    /**
     * Notifies that the room is in connected state
     */
    fun onRoomEnter()

    /**
     * Notifies the room has been left
     */
    fun onRoomExit()

    /**
     * Notifies room connection error
     *
     * @param reason
     */
    fun onRoomError(reason: String)

    /*******************************************************************************************************************
     * ROOM LOCAL PUBLISHERS OBSERVER
     ******************************************************************************************************************/

    /**
     * Notifies local [Publisher] has joined the room
     *
     * @param publisher
     */
    fun onLocalPublisherJoined(publisher: Publisher)

    /**
     * Notifies a local [Publisher] has updated its [Stream] infos
     *
     * @param publisher
     */
    fun onLocalPublisherUpdateStream(publisher: Publisher)

    /**
     * Notifies local [Publisher] has been removed from the room
     *
     * @param publisher
     */
    fun onLocalPublisherRemoved(publisher: Publisher)

    /*******************************************************************************************************************
     * ROOM REMOTE PUBLISHERS OBSERVER
     ******************************************************************************************************************/

    /**
     * Notifies a remote [Stream] is now available
     *
     * @param stream
     */
    fun onRemotePublisherJoined(stream: Stream)

    /**
     * Notifies the remote [Stream] is left
     *
     * @param stream
     */
    fun onRemotePublisherLeft(stream: Stream)

    /**
     * Notifies a remote [Stream] changed
     *
     * @param stream
     */
    fun onRemotePublisherUpdateStream(stream: Stream)

    /*******************************************************************************************************************
     * ROOM LOCAL SUBSCRIBERS OBSERVER
     ******************************************************************************************************************/

    /**
     * Notifies local [Subscriber] has been joined to the room
     *
     * @param subscriber
     */
    fun onLocalSubscriberJoined(subscriber: Subscriber)

    /**
     * Notifies a local [Subscriber] has updated its [Stream] infos
     *
     * @param subscriber
     */
    fun onLocalSubscriberUpdateStream(subscriber: Subscriber)

    /**
     * Notifies local [Subscriber] has been removed from the room
     *
     * @param subscriber
     */
    fun onLocalSubscriberRemoved(subscriber: Subscriber)

    /*******************************************************************************************************************
     * ROOM REMOTE ACTOR OBSERVER
     ******************************************************************************************************************/

    /**
     * Notifies a [RoomActor.stream] changed
     *
     * @param roomActor
     */
    fun onRoomActorUpdateStream(roomActor: RoomActor)
}
