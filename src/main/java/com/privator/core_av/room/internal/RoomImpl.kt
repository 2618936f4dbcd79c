package com.privator.core_av.room.internal

import com.privator.core_av.PrivatorCoreAV
import com.privator.core_av.BaseUser
import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.licode.LicodeConnection
import com.privator.core_av.networking.internal.licode.LicodeEventDispatcher
import com.privator.core_av.networking.internal.licode.LicodeObserver
import com.privator.core_av.networking.internal.models.RoomProperties
import com.privator.core_av.networking.internal.models.StreamConfig
import com.privator.core_av.networking.models.MuteStreamOption
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.publisher.PublisherObserver
import com.privator.core_av.publisher.PublisherState
import com.privator.core_av.publisher.internal.InternalPublisher
import com.privator.core_av.publisher.internal.PublisherImpl
import com.privator.core_av.room.Room
import com.privator.core_av.room.RoomActor
import com.privator.core_av.room.RoomInfo
import com.privator.core_av.room.RoomObservable
import com.privator.core_av.room.RoomObserver
import com.privator.core_av.room.RoomState
import com.privator.core_av.room.RoomToken
import com.privator.core_av.room.exceptions.RoomException
import com.privator.core_av.room.exceptions.RoomTokenException
import com.privator.core_av.subscriber.Subscriber
import com.privator.core_av.subscriber.SubscriberObserver
import com.privator.core_av.subscriber.SubscriberState
import com.privator.core_av.subscriber.internal.InternalSubscriber
import com.privator.core_av.subscriber.internal.SubscriberImpl
import com.privator.core_av.utils.logging.InternalStatsLogger
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Room interface implementation
 */
internal class RoomImpl(
    /**
     * [RoomToken] set after token authentication
     */
    val token: RoomToken
) : Room, SubscriberObserver, PublisherObserver {

    /**
     * Current [RoomInfo], set once the room channel is connected
     */
    override var roomInfo: RoomInfo? = null

    /**
     * Current [RoomState]
     */
    override var roomState: RoomState = RoomState.DISCONNECTED
    /**
     * boolean to check whether subscribers audio should be muted
     */
    private var muteAllSubscribersAudio = false
    /**
     * boolean to check whether subscribers video should be muted
     */
    private var muteAllSubscribersVideo = false
    /**
     * boolean to check whether publishers audio should be muted
     */
    private var muteAllPublishersAudio = false
    /**
     * boolean to check whether publishers video should be muted
     */
    private var muteAllPublishersVideo = false
    /**
     * Map of streams available in the room
     */
    internal var streamsMap = LinkedHashMap<String, Stream>()
    /**
     * Map of local publishers related to the streams sent to remote participants
     */
    internal var publishersMap = LinkedHashMap<String, InternalPublisher>()
    /**
     * Map of local subscribers related to the streams received from remote participants
     */
    internal var subscribersMap = LinkedHashMap<String, InternalSubscriber>()
    /**
     * Room observer for events
     */
    @Transient
    internal var roomObservable: RoomObservable = RoomObservable()
    /**
     * Licode channel for connecting to licode and receiving room events
     */
    @Transient
    internal var licodeChannel: LicodeConnection = LicodeConnection(token)
    /**
     * Core AV instance wrapping WebRTC
     */
    @Transient
    private val coreAV = PrivatorCoreAV.instance!! as PrivatorCoreAV
    /**
     * Channel listener to receive Room state network events
     */
    @Transient
    internal val licodeListener: LicodeEventDispatcher = RoomChannelListener()

    /**
     * Add a new room observer to the list
     *
     * @param observer [RoomObserver]
     */
    override fun addRoomObserver(observer: RoomObserver): Room {
        // Returns the room so calls can be chained.
        roomObservable.addObserver(observer)
        return this
    }

    /**
     * create [Publisher] instance for a user
     * @param user [BaseUser]
     * @return [Publisher]
     */
    override fun create(user: BaseUser): Publisher {

        // Creating a publisher does not register it; publish adds it to the room.
        return PublisherImpl(user, licodeChannel)
    }

    /**
     * create [Subscriber] instance for a remote stream
     * @param stream [Stream]
     * @return [Subscriber]
     */
    override fun create(stream: Stream): Subscriber {
        // roomInfo is passed as is and stays null until room properties are received.
        return SubscriberImpl(stream, roomInfo, licodeChannel)
    }

    /**
     * Returns all the [RoomActor]s available in the room
     * This includes the local [Publisher]s and [Subscriber]s
     * @return [List]<[RoomActor]>
     */
    override val allActors: List<RoomActor> get() = mutableListOf<RoomActor>().let {
        // Publishers come before subscribers; both are copied, so later map changes are not
        // reflected.
        it.addAll(publishersMap.values.toList())
        it.addAll(subscribersMap.values.toList())
        Collections.unmodifiableList(it)
    }

    /**
     * returns a Publisher related to a [Stream]
     * @return [Publisher]
     */
    override fun getPublisher(stream: Stream): Publisher? {
        // Publishers are matched by stream id, not publisher id; the first in insertion order
        // wins.
        val x = publishersMap.values.firstOrNull { it.stream.streamId == stream.streamId }
        return x
    }

    /**
     * Returns the list of local publishers in this room.
     * @return [List]<[Publisher]>
     */
    override val publishers: List<Publisher> get() {
        // The list is a copy, wrapped read-only; later map changes are not reflected.
        return Collections.unmodifiableList(publishersMap.values.toList())
    }

    /**
     * Returns the list of Licode streams in this room.
     * @return [List]<[Stream]>
     */
    override val streams: List<Stream> get() {
        return Collections.unmodifiableList(streamsMap.values.toList())
    }

    /**
     * returns a Subscriber related to a [Stream]
     * @return [Subscriber]
     */
    override fun getSubscriber(stream: Stream): Subscriber? {
        return subscribersMap.values.firstOrNull { it.stream.streamId == stream.streamId }
    }

    /**
     * Returns the list of subscribers in this room.
     * @return [List]<[Subscriber]>
     */
    override val subscribers: List<Subscriber> get() {
        return Collections.unmodifiableList(subscribersMap.values.toList())
    }

    /**
     * Join the Room.
     */
    override fun join() {
        coreAV.logger?.info(8, message = "requested to join room")
        coreAV.logger?.debug(8, message = "joining room $this")
        // Joining is allowed only from DISCONNECTED, so a room that has left or failed cannot be
        // joined again.
        if (roomState != RoomState.DISCONNECTED)
            throw RoomTokenException("You have already joined this room!")
        coreAV.logger?.info(8, message = "connecting...")
        val state = RoomState.CONNECTING
        roomState = state
        // Observers see CONNECTING before the channel starts connecting.
        roomObservable.onRoomStateChanged(state)


        // register the channel listener
        licodeChannel.addObserver(this.licodeListener as LicodeObserver)
        // connect the channel
        licodeChannel.connect()
    }

    /**
     * Leave the room and dispose it
     */
    override fun leave() {
        // A second leave while DISPOSING returns early instead of starting a second dispose.
        if (roomState != RoomState.FAILED && roomState != RoomState.DISPOSED) {
            if (roomState == RoomState.DISPOSING) {
                coreAV.logger?.warn(8, message = "already leaving")
                return
            }
            coreAV.logger?.info(8, message = "requested to leave")
            coreAV.logger?.debug(8, message = "leaving room $this")
            roomState = RoomState.DISPOSING
            roomObservable.onRoomStateChanged(roomState)
            dispose(RoomState.DISPOSED, {
                roomObservable.onRoomExit()
                roomObservable.removeAllObservers()
                coreAV.logger?.info(8, message = "room disposed")
            })
            return
        }
        coreAV.logger?.warn(8, message = "already left")
    }

    /**
     * Dispose the room
     * - Unless reconnecting, remove all streams with their local publishers and subscribers
     *   and disconnect the channel
     * - Move to the final state and invoke the callback
     *
     * @param finalState [RoomState]
     * @param callback [Function0]<[Unit]>
     * @param reconnect [Boolean]
     */
    internal fun dispose(finalState: RoomState, callback: () -> Unit, reconnect: Boolean = false) {
        // FAILED and DISPOSED are terminal, so repeated calls are no-ops; DISPOSING passes because
        // leave sets it just before calling here.
        if (roomState == RoomState.DISPOSED || roomState == RoomState.FAILED) {
            coreAV.logger?.warn(8, message = "already disposed")
            return
        }
        coreAV.logger?.info(8, message = "room disposing...")
        // On reconnect, streams, local actors and the channel are kept so the room can resume;
        // onRoomProperties accepts RECONNECTING and merges the new streams into the kept ones.
        if (!reconnect) {
            // removeStream never touches streamsMap, so iterating its keys here is safe, and the
            // map is emptied once all local actors are removed.
            streamsMap.keys.forEach { removeStream(it) }
            streamsMap.clear()
            // Observers are removed before disconnecting, so RoomChannelListener is no longer
            // registered when the channel disconnects.
            licodeChannel.observers.removeAllObservers()
            licodeChannel.disconnect()
            InternalStatsLogger.destroy()
        }
        // The state changes only after cleanup and the callback runs last, so observers get the
        // final state before a callback such as leave's removes them.
        roomState = finalState
        roomObservable.onRoomStateChanged(roomState)
        callback()
    }

    /**
     * Method that removes a stream, unsubscribing or unpublishing the local actor related to it
     * @param streamId [String]
     */
    private fun removeStream(streamId: String?) {
        // A null or unknown id does nothing. A subscriber is checked before a publisher, and at
        // most one local actor is removed per stream; with neither, the stream counts as a remote
        // publisher leaving.
        streamsMap[streamId]?.let { stream ->

            val subscriber = getSubscriber(stream)
            if (subscriber != null) {
                coreAV.logger?.info(4, message = "Local subscriber got removed from remote")
                coreAV.logger?.debug(4, message = "local subscriber=$subscriber removed from remote ")
                unsubscribe(subscriber)
                subscribersMap.remove(subscriber.id)
                roomObservable.onLocalSubscriberRemoved(subscriber)
                return
            }

            val publisher = getPublisher(stream)
            if (publisher != null) {
                coreAV.logger?.info(2, message = "Local publisher got removed from remote")
                coreAV.logger?.debug(2, message = "local publisher=$publisher removed from remote ")
                unpublish(publisher)
                // unpublish leaves the entry in publishersMap, so it is dropped here.
                publishersMap.remove(publisher.id)
                roomObservable.onLocalPublisherRemoved(publisher)
                return
            }
            roomObservable.onRemotePublisherLeft(stream)
        }
    }

    /**
     * Muting/Unmuting all publishers audio in the room
     * @param mute [Boolean]
     */
    override fun muteAllPublishersAudio(mute: Boolean) {
        // The flag is kept so onLocalPublisherAdded can reapply the mute to publishers added
        // later.
        muteAllPublishersAudio = mute
        publishersMap.forEach {
            it.value.options.muteStream = MuteStreamOption(audio = mute)
            // The enabled state is the inverse of mute: mute=true gives setAudioEnabled(false).
            it.value.stream.setAudioEnabled(!mute)
        }
    }

    /**
     * Muting/Unmuting all publishers video in the room
     * @param mute [Boolean]
     */
    override fun muteAllPublishersVideo(mute: Boolean) {
        muteAllPublishersVideo = mute
        publishersMap.forEach {
            it.value.options.muteStream = MuteStreamOption(video = mute)
            it.value.stream.setVideoEnabled(!mute)
        }
    }

    /**
     * Muting/Unmuting all subscribers audio in the room
     * @param mute [Boolean]
     */
    override fun muteAllSubscribersAudio(mute: Boolean) {
        muteAllSubscribersAudio = mute
        subscribersMap.forEach {
            // apply changes the existing options object, and assigning it back also runs the
            // options setter.
            it.value.options = it.value.options.apply { this.muteStream = MuteStreamOption(audio = mute) }
            it.value.stream.setAudioEnabled(!mute)
        }
    }

    /**
     * Muting/Unmuting all subscribers video in the room
     * @param mute [Boolean]
     */
    override fun muteAllSubscribersVideo(mute: Boolean) {
        muteAllSubscribersVideo = mute
        subscribersMap.forEach {
            it.value.options = it.value.options.apply { this.muteStream = MuteStreamOption(video = mute) }
            it.value.stream.setVideoEnabled(!mute)
        }
    }

    /**
     * Muting/Unmuting the microphone and the speaker of the audio module
     *
     * @param microphone [Boolean?]
     * @param speaker [Boolean?]
     */
    override fun muteAudioAllActors(microphone: Boolean?, speaker: Boolean?) {
        // A null argument leaves that side unchanged, and nothing happens without an audio module.
        microphone?.let { coreAV.mAudioModule?.setMicrophoneMute(it) }
        speaker?.let { coreAV.mAudioModule?.setSpeakerMute(it) }
    }

    /**
     * called when a local publisher is joined in the room
     *
     * @param publisher [Publisher]
     */
    override fun onLocalPublisherAdded(publisher: Publisher) {
        // The remembered mute is reapplied to every publisher, not only the one just added.
        if (muteAllPublishersAudio) muteAllPublishersAudio(true)
        if (muteAllPublishersVideo) muteAllPublishersVideo(true)
    }

    /**
     * called when local publisher audio has been muted/unmuted
     *
     * @param publisher [Publisher]
     * @param muted [Boolean]
     */
    override fun onLocalPublisherAudioMuted(publisher: Publisher, muted: Boolean) {
        // Both the publisher-specific and the generic actor callbacks are notified.
        this.roomObservable.onLocalPublisherUpdateStream(publisher)
        this.roomObservable.onRoomActorUpdateStream(publisher)
    }

    /**
     * called when local publisher is on connection state has changed
     *
     * @param publisher [Publisher]
     * @param connected [Boolean]
     */
    override fun onLocalPublisherConnected(publisher: Publisher, connected: Boolean) {}

    /**
     * called when an error occurred in local publisher
     *
     * @param publisher [Publisher]
     * @param reason [String]
     */
    override fun onLocalPublisherError(publisher: Publisher, reason: String) {}

    override fun onLocalPublisherStateChanged(publisher: Publisher, state: PublisherState) {}

    /**
     * called when local publisher video has been muted/unmuted
     *
     * @param publisher [Publisher]
     * @param muted [Boolean]
     */
    override fun onLocalPublisherVideoMuted(publisher: Publisher, muted: Boolean) {
        roomObservable.onLocalPublisherUpdateStream(publisher)
        roomObservable.onRoomActorUpdateStream(publisher)
    }


    /**
     * called when a local subscriber is joined in the current room
     *
     * @param subscriber [Subscriber]
     */
    override fun onLocalSubscriberAdded(subscriber: Subscriber) {
        if (muteAllSubscribersAudio) muteAllSubscribersAudio(true)
        if (muteAllSubscribersVideo) muteAllSubscribersVideo(true)
    }

    /**
     * called when local subscriber audio has been muted/unmuted
     *
     * @param subscriber [Subscriber]
     * @param muted [Boolean]
     */
    override fun onLocalSubscriberAudioMuted(subscriber: Subscriber, muted: Boolean) {
        roomObservable.onLocalSubscriberUpdateStream(subscriber)
        roomObservable.onRoomActorUpdateStream(subscriber)
    }

    /**
     * called when local subscriber is on connection state has changed
     *
     * @param subscriber [Subscriber]
     * @param connected [Boolean]
     */
    override fun onLocalSubscriberConnected(subscriber: Subscriber, connected: Boolean) {}


    /**
     * called when an error occurred in a local subscriber
     *
     * @param subscriber [Subscriber]
     * @param reason [String]
     */
    override fun onLocalSubscriberError(subscriber: Subscriber, reason: String) {
        // The subscriber is only dropped from the map; it is not unsubscribed or disposed here.
        subscribersMap.remove(subscriber.id)
    }


    /**
     * called when screen sharing of a local subscriber has been started/stopped
     *
     * @param subscriber [Subscriber]
     * @param started [Boolean]
     */
    override fun onLocalSubscriberStartedScreenSharing(subscriber: Subscriber, started: Boolean) {
        roomObservable.onLocalSubscriberUpdateStream(subscriber)
        roomObservable.onRoomActorUpdateStream(subscriber)
    }


    override fun onLocalSubscriberStateChanged(subscriber: Subscriber, state: SubscriberState) {
        // Only SUBSCRIBED is reported as joined; other states are ignored.
        if (state == SubscriberState.SUBSCRIBED) roomObservable.onLocalSubscriberJoined(subscriber)
    }

    /**
     * called when local subscriber video has been muted/unmuted
     *
     * @param subscriber [Subscriber]
     * @param muted [Boolean]
     */
    override fun onLocalSubscriberVideoMuted(subscriber: Subscriber, muted: Boolean) {
        roomObservable.onLocalSubscriberUpdateStream(subscriber)
        roomObservable.onRoomActorUpdateStream(subscriber)
    }

    /**
     * Request to publish the [Stream] of a [Publisher] into the [Room].
     *
     * @param publisher [Publisher]
     */
    override fun publish(publisher: Publisher) {
        coreAV.logger?.info(8, message = "user requested to publish")
        // check if exist this publisher and is not unpublished
        getPublisher(publisher.stream)?.let {
            if (it.state != PublisherState.UN_PUBLISHED)
                throw RoomException("You need to unPublish the previous publisher set, there can only be one at a time!")
        }

        if (publisher !is InternalPublisher) throw RoomException("The publisher does not extend PublisherInternal interface!")

        // The map is keyed by publisher id, so publishing the same publisher again replaces its
        // entry.
        publishersMap[publisher.id] = publisher as InternalPublisher
        // The room is added as an observer before publish, so callbacks fired during publishing
        // reach it.
        publisher.addPublisherObserver(this)
        // roomInfo is set by onRoomProperties, so publishing requires a connected room or this
        // throws.
        publisher.publish(roomInfo!!)

        coreAV.logger?.debug(8, message = "publisher added $publisher")
    }

    /**
     * Request to remove a room observer, if present
     *
     * @param observer [RoomObserver]
     */
    override fun removeRoomObserver(observer: RoomObserver): Room {
        roomObservable.removeObserver(observer)
        return this
    }

    /**
     * Request to subscribe a [Subscriber] to its [Stream] in the [Room],
     * the [Stream] must be available
     *
     * @param subscriber [Subscriber]
     */
    override fun subscribe(subscriber: Subscriber) {
        // A subscriber can be used only once; it must still be UN_SUBSCRIBED.
        if (subscriber.state != SubscriberState.UN_SUBSCRIBED)
            throw RoomException("This subscriber was already used!")

        val streamId: String = subscriber.stream.streamId
        if (streamId.isBlank())
            throw RoomException("Error while trying to add a new subscriber.\nThe streamId was blank!")

        // An earlier subscriber for the same stream blocks this one only if it is not
        // UN_SUBSCRIBED.
        subscribersMap.values.firstOrNull { it.stream.streamId == streamId }?.let {
            if (it.state != SubscriberState.UN_SUBSCRIBED)
                throw RoomException("Error while trying to add a new subscriber.\nThis stream already has a subscriber!")
        }

        // Streams published locally cannot be subscribed to.
        if (publishersMap.values.any { it.stream.streamId == streamId })
            throw RoomException("Error while trying subscribe.\nYou can not subscribe to your own stream!")

        if (subscriber !is InternalSubscriber) throw RoomException("The subscriber does not extend SubscriberInternal interface!")

        // A stream that is gone is reported to observers instead of being thrown, and the
        // subscriber is not registered.
        if (!streamsMap.containsKey(streamId)) {
            roomObservable.onRoomError("Tried to subscribe to a stream that does not exist anymore!")
            return
        }
        coreAV.logger?.info(4, message = "User requested to subscribe")
        // The subscriber is registered and observed before subscribe, so its state callbacks reach
        // the room.
        subscribersMap[subscriber.id] = subscriber
        (subscriber.addSubscribeObserver(this) as InternalSubscriber).subscribe()
        coreAV.logger?.debug(4, message = "Added subscriber $subscriber")
    }

    override fun toString(): String {
        return "Room(" +
                "roomState=$roomState, " +
                "roomInfo=$roomInfo, " +
                "streams=$streamsMap, " +
                "publishers=$publishersMap, " +
                "subscribers=$subscribersMap, " +
                "observers=${roomObservable.observers.toList()}, " +
                "licodeChannel=$licodeChannel, " +
                "muteAllSubscribersAudio=$muteAllSubscribersAudio, " +
                "muteAllSubscribersVideo=$muteAllSubscribersVideo, " +
                "muteAllPublishersAudio=$muteAllPublishersAudio, " +
                "muteAllPublishersVideo=$muteAllPublishersVideo)"
    }

    /**
     * Request to stop all stream operations related to a [Publisher]
     * @param publisher [Publisher]
     */
    override fun unpublish(publisher: Publisher) {
        coreAV.logger?.info(8, message = "user requested to unpublish")
        coreAV.logger?.debug(8, message = "unpublish $publisher")
        if (publisher !is InternalPublisher) throw RoomException("The publisher does not extend PublisherInternal interface!")

        // With no publishers the call only logs; it does not check that this publisher is in the
        // map.
        if (publishersMap.isEmpty()) {
            coreAV.logger?.error(8, message = "there was no publisher set")
            return
        }

        // The entry stays in publishersMap; callers such as removeStream remove it.
        publisher.unpublish()
        publisher.dispose()
        coreAV.logger?.info(8, message = "remove publisher from room")
    }

    /**
     * Unsubscribe a [Subscriber] from the [Room]
     *
     * @param subscriber [Subscriber]
     */

    override fun unsubscribe(subscriber: Subscriber) {
        coreAV.logger?.info(4, message = "user requested to unsubscribe")
        coreAV.logger?.debug(4, message = "$subscriber")
        // The empty check comes before the type check, so a non-internal subscriber does not throw
        // while the map is empty.
        if (subscribersMap.isEmpty()) {
            coreAV.logger?.error(8, message = "there are no subscribers in the list")
            return
        }

        if (subscriber !is InternalSubscriber) throw RoomException("The subscriber does not extend SubscriberInternal interface!")
        // The subscriber is removed from the map before it is unsubscribed and disposed.
        subscribersMap.remove(subscriber.id)
        subscriber.unsubscribe()
        subscriber.dispose()

        coreAV.logger?.info(8, message = "removed subscriber from room list")
        coreAV.logger?.debug(8, message = "removed $subscriber")
    }


    inner class RoomChannelListener : LicodeEventDispatcher() {

        override fun onRoomConnected() {
            coreAV.logger?.info(8, message = "removing all streams from room")
            // On every channel connection, known streams are cleared and local actors on them are
            // removed before new room properties arrive.
            streamsMap.keys.forEach { removeStream(it) }
            streamsMap.clear()

        }

        override fun onStreamAdded(stream: Stream) {
            // Streams arriving before CONNECTED are ignored; the initial ones come with
            // onRoomProperties.
            if (roomState != RoomState.CONNECTED) return
            coreAV.logger?.info(8, message = "adding remote stream to room")
            coreAV.logger?.debug(8, message = "adding remote $stream")

            // check if stream is already in the list
            if (streamsMap.containsKey(stream.streamId)) {
                coreAV.logger?.error(8, message = "this stream is already in the room")
                return
            }

            // The stream is stored even when it is the echo of a local publisher. The return
            // inside forEach leaves onStreamAdded, so that echo is reported only as a local
            // publisher joining.
            streamsMap[stream.streamId] = stream
            publishersMap.entries.forEach {
                if (it.value.stream.streamId == stream.streamId) {
                    coreAV.logger?.info(8, message = "Ignoring received remote stream for local publisher")
                    roomObservable.onLocalPublisherJoined(it.value)
                    return
                }
            }
            roomObservable.onRemotePublisherJoined(stream)
        }

        override fun onRoomProperties(roomProperties: RoomProperties, streams: HashMap<String, Stream>) {
            // Room properties are accepted only while connecting or reconnecting; later deliveries
            // are ignored.
            if (roomState != RoomState.CONNECTING && roomState != RoomState.RECONNECTING) return
            coreAV.logger?.info(8, message = "channel connected, updating room details...")
            coreAV.logger?.debug(8, message = "with $roomProperties and ${streams.map { it.value }}")

            // A missing room type throws here.
            roomInfo = RoomInfo(roomProperties.iceServers ?: arrayListOf(), roomProperties.type!!, roomProperties.roomId, roomProperties.sessionId)
            // Streams with the same id replace those already stored.
            streamsMap.putAll(streams)
            roomState = RoomState.CONNECTED
            roomObservable.onRoomStateChanged(roomState)
            roomObservable.onRoomEnter()

            streams.values.let {
                for (stream: Stream in it) {
                    if (subscribersMap.containsKey(stream.streamId)) continue
                    // Locally published streams are not announced as remote publishers.
                    if (publishersMap.values.any { it.stream.streamId == stream.streamId }) continue
                    roomObservable.onRemotePublisherJoined(stream)
                }
            }
        }

        override fun onStreamSubscribed(streamId: String?) {
            coreAV.logger?.info(8, message = "Stream failed to connect")
            coreAV.logger?.debug(8, message = "Stream = $streamId failed.")
            // Only the stream entry is removed; local actors on it are left unchanged.
            streamsMap.remove(streamId)
        }

        override fun onStreamConfigured(streamId: String, streamConfig: StreamConfig) {
            // Config updates apply only to streams without a local actor; an unknown stream id
            // changes nothing.
            val publisher = publishers.firstOrNull { it.stream.streamId == streamId }
            if (publisher != null) {
                coreAV.logger?.info(8, message = "Ignoring received onStreamUpdate for local publisher")
                return
            }
            val subscriber = subscribers.firstOrNull { it.stream.streamId == streamId }
            if (subscriber != null) {
                coreAV.logger?.info(8, message = "Ignoring received onStreamUpdate for local subscriber")
                return
            }
            // update stream parameters
            coreAV.logger?.info(8, message = "received update stream config")
            coreAV.logger?.debug(8, message = "stream that will be updated $streamId")
            streamsMap[streamId]?.let {
                coreAV.logger?.info(8, message = "update stream config...")
                coreAV.logger?.debug(8, message = "new configuration = $streamConfig")
                it.audioMuted = streamConfig.audioMuted
                it.videoMuted = streamConfig.videoMuted
                it.isScreenshare = streamConfig.screen
                roomObservable.onRemotePublisherUpdateStream(it)
            }
        }

        override fun onStreamUnsubscribed(streamId: String?) {
            coreAV.logger?.info(8, message = "removing stream from room")
            coreAV.logger?.debug(8, message = "$streamId")
            // remove stream, if a local subscriber is present unsubscribe it
            removeStream(streamId)
            streamsMap.remove(streamId)
        }

        override fun onDisconnected() {
            // Only a connected room moves to RECONNECTING; reconnect=true keeps streams, actors
            // and channel.
            if (roomState != RoomState.CONNECTED) return
            dispose(RoomState.RECONNECTING, { roomObservable.onRoomReconnecting() }, true)
        }

        override fun onDisconnected(reason: String) {
            coreAV.logger?.error(8, message = "room error $reason")
            // A disconnect with a reason is terminal: full teardown to FAILED, and observers are
            // removed after they get the error.
            dispose(RoomState.FAILED, {
                roomObservable.onRoomError(reason)
                roomObservable.removeAllObservers()
                coreAV.logger?.info(8, message = "room disposed")
            })
        }

        override fun onReconnecting() {
            if (roomState != RoomState.CONNECTED && roomState != RoomState.CONNECTING) return
            coreAV.logger?.error(8, message = "room failed - network channel disconnected")
            dispose(RoomState.FAILED, {
                roomObservable.onRoomError("Room got disconnected from network")
                roomObservable.removeAllObservers()
                coreAV.logger?.info(8, message = "room disposed")
            })
            return
        }

    }
}
