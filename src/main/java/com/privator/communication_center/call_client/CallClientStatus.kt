package com.privator.communication_center.call_client

/**
 * Represents the current call client sdk status
 */
enum class CallClientStatus {

    /**
     * Initialising state: this is the state in which the SDK is awaiting the connection.
     * In this state it's not possible to make calls.
     */
    INITIALIZING,

    /**
     * Reconnection state: this is the state that tells the client is having some server connection issue.
     * It's recommended to rely on this state implementation to show a spinner to tell the user sdk is on the way to reconnect.
     */
    RECONNECTING,

    /**
     * Running state: this state represents a ready SDK. In this state it's possible to make calls.
     */
    RUNNING,

    /**
     * Stopping state: this is the state that tells sdk is about to stop.
     */
    STOPPING,

    /**
     * Stopped state: this is the state that tells sdk has been stopped.
     * In this state rtc resources and sockets are closed, so in this state we need to resume it firstly.
     */
    STOPPED,

    /**
     * Destroyed state: sdk is not available anymore.
     * In this state is not possible to do anything except to reinitialise the sdk
     */
    DESTROYED,
}
