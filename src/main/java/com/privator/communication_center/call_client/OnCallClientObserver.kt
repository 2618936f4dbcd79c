package com.privator.communication_center.call_client

/**
 * Call client observer
 */
interface OnCallClientObserver {
    /**
     * On caller successfully connected
     * @param sessionUser the session user
     */
    fun onCallClientInitialized(sessionUser: User)

    /**
     * On caller asynchronously trying to reconnect
     */
    fun onCallClientReconnecting()

    /**
     * On caller successfully connected
     */
    fun onCallClientResumed()

    /**
     * On caller asynchronously stopped but still available for calls (WebSocket dropped, PeerConnection closed, SDK listeners stopped)
     *
     * - StatusListener returns SDK Device as STOPPED
     */
    fun onCallClientStopped()

    /**
     * On caller asynchronously destroyed (internal resources released). SDK is not available anymore for any operations.
     */
    fun onCallClientDestroyed()

    /**
     * On caller asynchronously failed
     * @param reason the [CallClientException]
     */
    fun onCallClientFailed(reason: CallClientException)
}
