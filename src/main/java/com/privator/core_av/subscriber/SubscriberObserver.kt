package com.privator.core_av.subscriber

/**
 * Subscriber state observer
 */
interface SubscriberObserver {

    /**
     * Subscriber added notification
     *
     * @param subscriber [Subscriber]
     */
    fun onLocalSubscriberAdded(subscriber: Subscriber)

    /**
     * Forward subscriber state to observers @see [SubscriberState]
     *
     * @param subscriber [Subscriber]
     * @param state [SubscriberState]
     */
    fun onLocalSubscriberStateChanged(subscriber: Subscriber, state: SubscriberState)

    /**
     * Subscriber connectivity notification
     *
     * @param subscriber [Subscriber]
     * @param connected true if connected to media server
     */
    fun onLocalSubscriberConnected(subscriber: Subscriber, connected: Boolean)

    /**
     * Subscriber audio muted notification
     *
     * @param subscriber [Subscriber]
     * @param muted true if the subscriber audio is muted
     */
    fun onLocalSubscriberAudioMuted(subscriber: Subscriber, muted: Boolean)

    /**
     * Subscriber video muted notification
     *
     * @param subscriber [Subscriber]
     * @param muted true if the subscriber video is muted
     */
    fun onLocalSubscriberVideoMuted(subscriber: Subscriber, muted: Boolean)

    /**
     * Subscriber notify screen sharing start notification
     *
     * @param subscriber [Subscriber]
     * @param started true if the subscriber has started the screen sharing
     */
    fun onLocalSubscriberStartedScreenSharing(subscriber: Subscriber, started: Boolean)

    /**
     * Notify subscriber error to the observers
     *
     * @param subscriber [Subscriber] generating the error
     * @param reason error reason
     */
    fun onLocalSubscriberError(subscriber: Subscriber, reason: String)
}
