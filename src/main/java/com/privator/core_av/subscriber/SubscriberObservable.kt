package com.privator.core_av.subscriber

import com.privator.core_av.utils.CoreAVObservable
import com.privator.core_av.utils.extensions.dispatch

/**
 * Relays subscriber events to registered observers by posting each callback to the core executor,
 * which then calls the same method with the same arguments on every observer. It is itself a
 * SubscriberObserver, so it can be given to event sources as one observer.
 */
internal class SubscriberObservable : CoreAVObservable<SubscriberObserver>(), SubscriberObserver {
    override fun onLocalSubscriberAdded(subscriber: Subscriber) {
        // The observer list is read inside the dispatched block, so it reflects the list when the
        // block runs.
        coreAV.executor.dispatch { observers.forEach { it.onLocalSubscriberAdded(subscriber) } }
    }

    override fun onLocalSubscriberAudioMuted(subscriber: Subscriber, muted: Boolean) {
        coreAV.executor.dispatch { observers.forEach { it.onLocalSubscriberAudioMuted(subscriber, muted) }  }
    }

    override fun onLocalSubscriberConnected(subscriber: Subscriber, connected: Boolean) {
        coreAV.executor.dispatch { observers.forEach { it.onLocalSubscriberConnected(subscriber, connected) } }
    }

    override fun onLocalSubscriberError(subscriber: Subscriber, reason: String) {
        coreAV.executor.dispatch { observers.forEach { it.onLocalSubscriberError(subscriber, reason) } }
    }

    override fun onLocalSubscriberStartedScreenSharing(subscriber: Subscriber, started: Boolean) {
        coreAV.executor.dispatch { observers.forEach { it.onLocalSubscriberStartedScreenSharing(subscriber, started) } }
    }

    /**
     * State is forwarded unchanged, with no filtering of repeated states.
     */
    override fun onLocalSubscriberStateChanged(subscriber: Subscriber, state: SubscriberState) {
        coreAV.executor.dispatch { observers.forEach { it.onLocalSubscriberStateChanged(subscriber, state) } }
    }

    override fun onLocalSubscriberVideoMuted(subscriber: Subscriber, muted: Boolean) {
        // Video mute follows the same dispatch pattern as every other callback.
        coreAV.executor.dispatch { observers.forEach { it.onLocalSubscriberVideoMuted(subscriber, muted) } }
    }
}
