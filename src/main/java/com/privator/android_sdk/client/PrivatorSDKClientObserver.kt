package com.privator.android_sdk.client

/**
 * Privator sdk client observer
 */
interface PrivatorSDKClientObserver {

    /**
     * Called when the client is ready
     */
    fun onClientReady()

    /**
     * Called when the client is stopped
     */
    fun onClientStopped()

    /**
     * Called when the client encountered an error
     *
     * @param throwable the error encountered by the client
     */
    fun onClientError(throwable: Throwable)

    /**
     * Called when the state of the client has changed
     *
     * @param state ClientState to inform about the client's status
     */
    fun onClientStatusChange(state: PrivatorSDKClientState)
}
