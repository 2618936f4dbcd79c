/*
 * Callbacks that channel observers receive: connection lifecycle changes, each carrying the
 * reporting channel, and incoming custom events.
 */
package com.privator.communication_center.networking

import com.privator.communication_center.call.CustomEvent

interface ChannelObserver {
    fun onChannelConnected(channel: Channel<*, *>)

    fun onChannelReconnecting(channel: Channel<*, *>)

    fun onChannelDisconnected(channel: Channel<*, *>)

    fun onEventReceived(event: CustomEvent)
}
