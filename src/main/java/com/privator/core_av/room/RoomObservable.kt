/*
 * Relays room events to many listeners: RoomObservable is itself a RoomObserver, so a room can
 * hold one instance and call it like a single observer. Each callback is passed on to every
 * observer kept by its CoreAVObservable base. Every relay runs inside execute with
 * coreAV.executor, so the loop over observers runs through that executor.
 */
package com.privator.core_av.room

import com.privator.core_av.Stream
import com.privator.core_av.publisher.Publisher
import com.privator.core_av.subscriber.Subscriber
import com.privator.core_av.utils.CoreAVObservable
import com.privator.core_av.utils.extensions.execute

/**
 * RoomObservable that allows to be notified on changes of the room.
 */

class RoomObservable : CoreAVObservable<RoomObserver>(), RoomObserver {

    /**
     * Each override follows the same pattern. The observers list is read inside the execute block,
     * so the observers notified are those the list holds when the block runs, not when the event
     * was raised.
     */
    override fun onLocalPublisherJoined(publisher: Publisher) = execute(coreAV.executor) { observers.forEach { it.onLocalPublisherJoined(publisher) } }

    override fun onLocalPublisherRemoved(publisher: Publisher) = execute(coreAV.executor) { observers.forEach { it.onLocalPublisherRemoved(publisher) } }

    override fun onLocalPublisherUpdateStream(publisher: Publisher) = execute(coreAV.executor) { observers.forEach { it.onLocalPublisherUpdateStream(publisher) } }

    override fun onLocalSubscriberJoined(subscriber: Subscriber) = execute(coreAV.executor) { observers.forEach { it.onLocalSubscriberJoined(subscriber) } }

    override fun onLocalSubscriberRemoved(subscriber: Subscriber) = execute(coreAV.executor) { observers.forEach { it.onLocalSubscriberRemoved(subscriber) } }

    override fun onLocalSubscriberUpdateStream(subscriber: Subscriber) = execute(coreAV.executor) { observers.forEach { it.onLocalSubscriberUpdateStream(subscriber) } }

    override fun onRemotePublisherJoined(stream: Stream) = execute(coreAV.executor) { observers.forEach { it.onRemotePublisherJoined(stream) } }

    override fun onRemotePublisherLeft(stream: Stream) = execute(coreAV.executor) { observers.forEach { it.onRemotePublisherLeft(stream) } }

    override fun onRemotePublisherUpdateStream(stream: Stream) = execute(coreAV.executor) { observers.forEach { it.onRemotePublisherUpdateStream(stream) } }

    override fun onRoomActorUpdateStream(roomActor: RoomActor) = execute(coreAV.executor) { observers.forEach { it.onRoomActorUpdateStream(roomActor) } }

    override fun onRoomEnter() = execute(coreAV.executor) { observers.forEach { it.onRoomEnter() } }

    override fun onRoomError(reason: String) = execute(coreAV.executor) { observers.forEach { it.onRoomError(reason) } }

    override fun onRoomExit() = execute(coreAV.executor) { observers.forEach { it.onRoomExit() } }

    override fun onRoomReconnecting() = execute(coreAV.executor) { observers.forEach { it.onRoomReconnecting() } }

    /**
     * State changes are relayed apart from onRoomEnter, onRoomExit and onRoomReconnecting. This
     * class does not derive one from another, so a room must call each callback that applies.
     */
    override fun onRoomStateChanged(state: RoomState) = execute(coreAV.executor) { observers.forEach { it.onRoomStateChanged(state) } }
}
