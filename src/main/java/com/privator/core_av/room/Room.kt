package com.privator.core_av.room

import com.privator.core_av.BaseUser
import com.privator.core_av.Stream
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.room.internal.RoomImpl
import com.privator.core_av.subscriber.Subscriber

/**
 * Delegate responsible of the room signaling
 */
interface Room {

    /*******************************************************************************************************************
     * LIFE CYCLE MANAGEMENT
     ******************************************************************************************************************/
    companion object Registry {
        /**
         * Registry of every room handed out by get(), kept so the same token returns the same
         * instance. The rooms getter exposes this list itself as a read-only view, not a copy, so
         * it reflects later adds and clears.
         */
        private var mRooms = mutableListOf<RoomImpl>()

        /**
         * Get room instance
         *
         * @param token the [RoomToken] the join/reconnect to the room
         * @return a [Room] instance to the actual room
         */
        fun get(token: RoomToken): Room = mRooms.find { it.token == token } ?: RoomImpl(token).apply { mRooms.add(this) }

        /**
         * Get the rooms to which we are connected
         */
        val rooms: List<Room> get() = mRooms

        /**
         * Leave all entered rooms and destroy all connections
         */
        fun destroyAll() {
            // Each room is asked to leave before the registry forgets it. With no rooms registered
            // this does nothing. If a leave() throws, the loop stops there and the list below is
            // not cleared.
            mRooms.forEach { it.leave() }
            // Cleared only after every leave, so a later get() with a previously used token builds
            // a fresh RoomImpl instead of returning one that has already left.
            mRooms.clear()
        }

    }

    /*******************************************************************************************************************
     * ROOM INFO
     ******************************************************************************************************************/

    /**
     * Room info instance
     */
    val roomInfo: RoomInfo?

    /**
     * Returns [RoomState]
     */
    val roomState: RoomState

    /**
     * Add new room observer
     *
     * @param observer
     * @return a [Room] on which the observer was set
     */
    fun addRoomObserver(observer: RoomObserver): Room

    /**
     * Remove a room observer from the updates of the room
     *
     * @param observer
     * @return a [Room] on which the observer was removed
     */
    fun removeRoomObserver(observer: RoomObserver): Room

    /*******************************************************************************************************************
     * JOINING / LEAVING
     ******************************************************************************************************************/

    /**
     * Join the room entry point
     */

    fun join()

    /**
     * Leave the room
     */

    fun leave()

    /*******************************************************************************************************************
     * ROOM PUBLISHER MANAGEMENT
     ******************************************************************************************************************/

    /**
     * Publish the given publisher
     *
     * @param publisher [Publisher]
     */
    fun publish(publisher: Publisher)

    /**
     * Unpublish the given publisher
     *
     * @param publisher [Publisher]
     */
    fun unpublish(publisher: Publisher)

    /**
     * Mute audio for all connected publishers
     *
     * @param mute the muted state
     */

    fun muteAllPublishersAudio(mute: Boolean = true)

    /**
     * Mute video for all connected publishers
     *
     * @param mute the muted state
     */

    fun muteAllPublishersVideo(mute: Boolean = true)

    /**
     * Get the current publishers
     */
    val publishers: List<Publisher>

    /**
     * Get the current [Publisher] associated to the given [Stream]
     */
    fun getPublisher(stream: Stream): Publisher?

    /*******************************************************************************************************************
     * ROOM SUBSCRIPTION MANAGEMENT
     ******************************************************************************************************************/

    /**
     * Subscribe to a given stream
     *
     * @param subscriber
     */
    fun subscribe(subscriber: Subscriber)

    /**
     * Unsubscribe a subscribed stream
     *
     * @param subscriber
     */
    fun unsubscribe(subscriber: Subscriber)

    /**
     * Mute audio for all connected subscribers
     *
     * @param mute the muted state
     */

    fun muteAllSubscribersAudio(mute: Boolean = true)

    /**
     * Mute video for all connected subscribers
     *
     * @param mute the muted state
     */

    fun muteAllSubscribersVideo(mute: Boolean = true)

    /**
     * Get the current subscribers
     *
     * @return the list of published subscribed streams
     */
    val subscribers: List<Subscriber>

    /**
     * Get the current [Subscriber] associated to the given [Stream]
     */
    fun getSubscriber(stream: Stream): Subscriber?

    /*******************************************************************************************************************
     * ROOM STREAM MANAGEMENT
     ******************************************************************************************************************/

    /**
     * Get a list of all the streams inside a room
     *
     * @return list of all the streams
     */
    val streams: List<Stream>

    /**
     * Enable or disable remote active video publishers and subscribers playing locally on client.
     * With the flag `microphone` set to `YES`
     * incoming audio will be disabled for active publishers and subscribers.
     *
     * @param microphone flag to mute all participants
     * @param speaker    flag to mute all speaker.
     */

    fun muteAudioAllActors(microphone: Boolean? = true, speaker: Boolean? = true)

    /**
     * Get a list of all the actors that are in the room
     *
     * @return list of all room actors
     */
    val allActors: List<RoomActor>

    /**
     * Create a publisher from a given user
     *
     * @param user
     * @return [Publisher]
     */
    fun create(user: BaseUser): Publisher

    /**
     * Create a subscriber from a given stream
     *
     * @param stream
     * @return [Subscriber]
     */
    fun create(stream: Stream): Subscriber
}
