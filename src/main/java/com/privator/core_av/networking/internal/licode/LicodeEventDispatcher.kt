/*
 * Relays Licode room and stream events to every registered LicodeObserver. The class is itself a
 * LicodeObserver, so an event source calls one method on it. Each override then hands
 * coreAV.executor a block that loops over the observers inherited from NetworkEventDispatcher and
 * calls the same method with the same arguments. Arguments are passed on unchanged and by
 * reference, so each observer sees the very objects the source supplied. Being abstract, it is
 * used through a subclass.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.Stream
import com.privator.core_av.networking.internal.NetworkEventDispatcher
import com.privator.core_av.networking.internal.models.LicodeHandshakeMessage
import com.privator.core_av.networking.internal.models.RoomProperties
import com.privator.core_av.networking.internal.models.StreamConfig
import com.privator.core_av.utils.extensions.execute

import java.util.HashMap

/**
 * Event dispatcher that forwards every event, on the core executor, to all registered [LicodeObserver]s
 *
 * @constructor Create empty [LicodeEventDispatcher]
 */
internal abstract class LicodeEventDispatcher : NetworkEventDispatcher<LicodeObserver>(), LicodeObserver {

    /**
     * @see LicodeObserver.onRoomConnected
     */
    override fun onRoomConnected() {
        coreAV.executor.execute {
            // The observers collection is read inside the block, so the observers notified are
            // those registered when the executor runs it, in the collection's iteration order.
            for (observer in observers) {
                observer.onRoomConnected()
            }
        }
    }

    /**
     * @see LicodeObserver.onStreamAdded
     */
    override fun onStreamAdded(stream: Stream) {
        coreAV.executor.execute {
            for (observer in observers) {
                // Every observer receives the same Stream instance, not a copy.
                observer.onStreamAdded(stream)
            }
        }
    }

    /**
     * @see LicodeObserver.onHandshakeMessage
     */
    override fun onHandshakeMessage(licodeHandshakeMessage: LicodeHandshakeMessage) {
        coreAV.executor.execute {
            for (observer in observers) {
                observer.onHandshakeMessage(licodeHandshakeMessage)
            }
        }
    }

    /**
     * @see LicodeObserver.onRoomProperties
     */
    override fun onRoomProperties(roomProperties: RoomProperties, streams: HashMap<String, Stream>) {
        coreAV.executor.execute {
            for (observer in observers) {
                // All observers share one HashMap of streams keyed by String, so an entry one
                // observer adds or removes is visible to the observers called after it.
                observer.onRoomProperties(roomProperties, streams)
            }
        }
    }

    /**
     * @see LicodeObserver.onStreamSubscribed
     */
    override fun onStreamSubscribed(streamId: String?) {
        // A null streamId is forwarded as is; the dispatcher filters nothing.
        coreAV.executor.execute {
            for (observer in observers) {
                observer.onStreamSubscribed(streamId)
            }
        }
    }

    /**
     * @see LicodeObserver.onStreamConfigured
     */
    override fun onStreamConfigured(streamId: String, streamConfig: StreamConfig) {
        coreAV.executor.execute {
            for (observer in observers) {
                observer.onStreamConfigured(streamId, streamConfig)
            }
        }
    }

    /**
     * @see LicodeObserver.onPeerSocketReady
     */
    override fun onPeerSocketReady(streamId: String?, peerSocket: String) {
        coreAV.executor.execute {
            for (observer in observers) {
                observer.onPeerSocketReady(streamId, peerSocket)
            }
        }
    }

    /**
     * @see LicodeObserver.onStreamUnsubscribed
     */
    override fun onStreamUnsubscribed(streamId: String?) {
        coreAV.executor.execute {
            for (observer in observers) {
                observer.onStreamUnsubscribed(streamId)
            }
        }
    }

    /**
     * @see LicodeObserver.onStreamPeerRemoved
     */
    override fun onStreamPeerRemoved(streamId: String, peerSocket: String) {
        // Unlike onPeerSocketReady, both the stream id and the peer socket are non-null here.
        coreAV.executor.execute {
            for (observer in observers) {
                observer.onStreamPeerRemoved(streamId, peerSocket)
            }
        }
    }

    /**
     * @see LicodeObserver.onDisconnected
     */
    override fun onDisconnected(reason: String) {
        // Only the event is relayed; no observer is removed here on disconnect.
        coreAV.executor.execute {
            for (observer in observers) {
                observer.onDisconnected(reason)
            }
        }
    }
}
