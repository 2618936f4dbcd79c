package com.privator.core_av.subscriber

/**
 * Possible subscriber status for local subscribers
 */
enum class SubscriberState {
    /**
     * The subscriber has no view assigned and is not connected to the room
     */
    UN_SUBSCRIBED,
    /**
     * The subscriber is trying to connect to the room, no render is started, but the subscribed has been called
     */
    SUBSCRIBING,
    /**
     * The subscriber is subscribed to the room subscribe has been called and the view (renderer) has been assigned
     */
    SUBSCRIBED,
    /**
     * The subscriber is trying to disconnect from the room
     */
    UN_SUBSRIBING,
    /**
     * The subscriber resources are released and it will never connect to the room, it's a sort of move to GC
     */
    DISPOSED,
    /**
     * subscriber has failed
     */
    FAILED
}
