package com.privator.core_av.publisher

import com.privator.core_av.utils.CoreAVObservable
import com.privator.core_av.utils.extensions.execute

/**
 * An observable that forwards publisher events to its observers
 *
 */
internal open class PublisherObservable : CoreAVObservable<PublisherObserver>(), PublisherObserver {
    /**
     * Publisher connection event.
     * Triggered when our local publisher connects to or disconnects from the room.
     */
    override fun onLocalPublisherConnected(publisher: Publisher, connected: Boolean) {
        // Every event is posted to coreAV.executor rather than delivered on the caller's thread.
        // The observer list is read when the task runs, not when the event is raised. Because this
        // class is itself a PublisherObserver, it can be registered wherever one observer is
        // accepted and fan events out to many.
        coreAV.executor.execute { observers.forEach { it.onLocalPublisherConnected(publisher, connected) } }
    }

    /**
     * Publisher failure event.
     * Triggered after the local publisher fails to publish.
     * @param publisher the publisher to which the event is related
     * @param reason the reason why the publisher error was triggered
     */
    override fun onLocalPublisherError(publisher: Publisher, reason: String) {
        // Goes through the same executor as the other events, so delivery order follows submission
        // order only as far as that executor keeps it.
        coreAV.executor.execute { observers.forEach { it.onLocalPublisherError(publisher, reason) } }
    }

    /**
     * Event notifying a state change for the local [Publisher].
     * @param publisher Publisher the publisher affected
     * @param state PublisherState the state
     */
    override fun onLocalPublisherStateChanged(publisher: Publisher, state: PublisherState) {
        coreAV.executor.execute { observers.forEach { it.onLocalPublisherStateChanged(publisher, state) } }
    }

    /**
     * Event notifying a mute/unmute video action for the local [Publisher].
     * @param publisher Publisher the publisher affected
     * @param muted Boolean whether publisher video is muted or not
     */
    override fun onLocalPublisherVideoMuted(publisher: Publisher, muted: Boolean) {
        coreAV.executor.execute { observers.forEach { it.onLocalPublisherVideoMuted(publisher, muted) } }
    }

    /**
     * Event notifying a mute/unmute audio action for the local [Publisher].
     * @param publisher Publisher the publisher affected
     * @param muted Boolean whether publisher audio is muted or not
     */
    override fun onLocalPublisherAudioMuted(publisher: Publisher, muted: Boolean) {
        coreAV.executor.execute { observers.forEach { it.onLocalPublisherAudioMuted(publisher, muted) } }
    }

    /**
     * Event notifying a successful publishing action for the local [Publisher].
     * @param publisher Publisher the publisher affected
     */
    override fun onLocalPublisherAdded(publisher: Publisher) {
        coreAV.executor.execute { observers.forEach { it.onLocalPublisherAdded(publisher) } }
    }
}
