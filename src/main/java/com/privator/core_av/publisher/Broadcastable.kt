package com.privator.core_av.publisher

/**
 * Start and stop report their outcome only through the listener. The listener receives the
 * broadcast id and whether broadcasting is active afterwards.
 */
interface Broadcastable {

    /** Boolean whether is broadcasting or not **/
    val isBroadcasting: Boolean

    /**
     * The broadcast id
     */
    val broadcastId: String?

    /**
     * Method invoked for starting the publisher broadcasting.
     * @param listener BroadcastingListener the listener invoked when broadcasting has been started or on failure
     */
    fun startBroadcast(listener: BroadcastingListener)

    /**
     * Method invoked for stopping the publisher broadcasting.
     * @param listener BroadcastingListener the listener invoked when broadcasting has been stopped
     */
    fun stopBroadcast(listener: BroadcastingListener)
}
