/*
 * Contract for a connection that tracks its state and keeps observers in a typed event dispatcher.
 */
package com.privator.core_av.networking.internal

internal interface ConnectionObservable<F : NetworkObserver, T : NetworkEventDispatcher<F>> {

    fun addObserver(observer: F)
    fun removeObserver(observer: F)
    fun connect()
    fun disconnect()

    var state: ConnectionState
    var observers: T
}
