package com.privator.core_av.room

/**
 * States of a room during its life cycle
 *
 */
enum class RoomState {
    /**
     * Not connected. Room is in disconnected state.
     */
    DISCONNECTED,

    /**
     * Connection in progress. Room is in connecting state.
     */
    CONNECTING,

    /**
     * Reconnection in progress. Room is in reconnecting state.
     */
    RECONNECTING,

    /**
     * Connected. Room is in connected state.
     */
    CONNECTED,

    /**
     * Releasing. Room is in disposing state.
     */
    DISPOSING,

    /**
     * Released. Room is in disposed state.
     */
    DISPOSED,

    /**
     * Something happened. This is not a final state. No operation has been invalidated, last operation has failed.
     */
    FAILED

}
