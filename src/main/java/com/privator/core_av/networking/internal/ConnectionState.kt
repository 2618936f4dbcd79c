/*
 * The lifecycle states a connection moves through, including a distinct reconnecting phase.
 */
package com.privator.core_av.networking.internal

internal enum class ConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED, RECONNECTING
}
