package com.privator.core_av.publisher

/**
 * Both callbacks carry the broadcast id, so one listener can tell apart results from several
 * broadcasts. On error, isBroadcasting gives the state after the failed attempt.
 */
interface BroadcastingListener {

    /**
     * On  set broadcast success.
     *
     * @param broadcastId String the broadcast unique id (useful to handle multiple broadcasts)
     * @param isBroadcasting Boolean whether is broadcasting or not
     */
    fun onSuccess(broadcastId: String, isBroadcasting: Boolean)

    /**
     * On set broadcast error, and reason
     *
     * @param broadcastId String the broadcast unique id (useful to handle multiple broadcasts)
     * @param isBroadcasting Boolean whether is broadcasting or not
     * @param reason The reason why the error occurred
     */
    fun onError(broadcastId: String?, isBroadcasting: Boolean, reason: BroadcastingException)
}
