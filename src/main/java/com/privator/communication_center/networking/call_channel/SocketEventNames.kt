/*
 * Names of the socket events the call-channel client binds, one listener per name.
 */
package com.privator.communication_center.networking.call_channel

internal const val TokenReceivedEvent = "tokenReceived"
internal const val SocketMultipleEvent = "error:socket:multiple"
internal const val ConnectedUsersEvent = "room:connectedUsers"
internal const val UserConnectionEvent = "room:userConnection"
internal const val UserDisconnectionEvent = "room:userDisconnection"
