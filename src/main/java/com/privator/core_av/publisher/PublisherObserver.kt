package com.privator.core_av.publisher

/**
 * the publication observer.
 */
interface PublisherObserver {
    /**
     * Publisher has been connected to the underlying room
     * @param publisher Publisher the publisher affected
     * @param connected Boolean whether is connected or not
     */
    fun onLocalPublisherConnected(publisher: Publisher, connected: Boolean)

    /***
     * On publisher error.
     *
     * @param publisher the publisher
     * @param reason the reason
     */
    fun onLocalPublisherError(publisher: Publisher, reason: String)

    /**
     * Event notifying a state change for the local [Publisher].
     * @param publisher Publisher the publisher affected
     * @param state PublisherState the state
     */
    fun onLocalPublisherStateChanged(publisher: Publisher, state: PublisherState)

    /**
     * Event notifying a mute/unmute video action for the local [Publisher].
     * @param publisher Publisher the publisher affected
     * @param muted Boolean whether publisher video is muted or not
     */
    fun onLocalPublisherVideoMuted(publisher: Publisher, muted: Boolean)

    /**
     * Event notifying a mute/unmute audio action for the local [Publisher].
     * @param publisher Publisher the publisher affected
     * @param muted Boolean whether publisher audio is muted or not
     */
    fun onLocalPublisherAudioMuted(publisher: Publisher, muted: Boolean)

    /**
     * Event notifying a successful publishing action for the local [Publisher].
     * @param publisher Publisher the publisher affected
     */
    fun onLocalPublisherAdded(publisher: Publisher)
}
