package com.privator.communication_center.networking

import com.privator.communication_center.call.CustomEvent

/**
 * F is the observer type; T is the connection, an ObservableChannel holding observers of type F.
 */
interface Channel<F : ChannelObserver, out T : ObservableChannel<F>> {

    fun connect()

    fun disconnect()

    fun close()

    fun getStatus(): ConnectionStatus

    fun setStatus(status: ConnectionStatus)

    /**
     * May return null.
     */
    fun getConnection(): T?

    fun setConnection(connection: @UnsafeVariance T?)

    fun addObserver(observer: F)

    fun removeObserver(observer: F)

    fun subscribe(eventNames: List<String>)

    /**
     * Send a [CustomEvent] through the channel
     * @param customEvent [CustomEvent] custom event
     */
    fun sendCustomEvent(customEvent: CustomEvent)
}
