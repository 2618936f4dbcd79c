/*
 * Declares the room-connection and per-stream lifecycle callbacks that LicodeObserver inherits and
 * LicodeEventDispatcher relays. Subscribe, unsubscribe and peer-ready callbacks accept a null
 * stream id, while configure and peer-removal require one.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.models.StreamConfig

/**
 * Licode stream observer
 */
internal interface LicodeStreamObserver {

    fun onRoomConnected()

    fun onStreamAdded(stream: Stream)

    fun onStreamSubscribed(streamId: String?)

    fun onStreamConfigured(streamId: String, streamConfig: StreamConfig)

    fun onPeerSocketReady(streamId: String?, peerSocket: String)

    fun onStreamUnsubscribed(streamId: String?)

    fun onStreamPeerRemoved(streamId: String, peerSocket: String)

}
