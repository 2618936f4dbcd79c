package com.privator.communication_center.networking

/**
 * Connection status
 */
enum class ConnectionStatus {
    //disconnected
    DISCONNECTED,

    //connecting
    CONNECTING,

    //connected
    CONNECTED,

    //reconnecting
    RECONNECTING
}
