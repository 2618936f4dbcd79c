/*
 * Callbacks for connection lifecycle changes, one for each event that NetworkEventDispatcher
 * relays.
 */
package com.privator.core_av.networking.internal

interface NetworkObserver {

    fun onConnected()

    fun onDisconnected()

    fun onReconnecting()
}
