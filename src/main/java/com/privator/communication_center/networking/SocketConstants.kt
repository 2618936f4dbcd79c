/*
 * Shared socket event name and protocol version string for the networking package.
 */
package com.privator.communication_center.networking

internal object SocketConstants {

    const val AUTHENTICATE_EVENT: String = "socket:authenticate"

    const val PROTOCOL_VERSION = "1.0.0"
}
