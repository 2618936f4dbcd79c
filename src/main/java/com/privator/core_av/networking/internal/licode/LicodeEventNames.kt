/*
 * Holds as constants the socket event names the Licode connection listens for or emits, so that
 * each name is written only once. Each constant must stay equal to the string the server uses for
 * that event, or no message will match it.
 */
package com.privator.core_av.networking.internal.licode

internal object LicodeEventNames {
    const val onAddStream = "onAddStream"
    const val onRemoveStream = "onRemoveStream"
    const val onDataStream = "onDataStream"
    const val reconnected = "reconnected"
    const val publishMe = "publish_me"
    const val unpublishMe = "unpublish_me"
    const val signalingMessageErizo = "signaling_message_erizo"
    const val signalingMessagePeer = "signaling_message_peer"
    const val connectionFailed = "connection_failed"
    const val onUpdateStreamConfig = "onUpdateStreamConfig"
    /**
     * The event that carries the room token once the socket connects.
     */
    const val token = "token"
    const val publish = "publish"
    const val startRecorder = "startRecorder"
    const val stopRecorder = "stopRecorder"
    const val startBroadcast = "startBroadcast"
    const val stopBroadcast = "stopBroadcast"
    const val unpublish = "unpublish"
    const val subscribe = "subscribe"
    const val unsubscribe = "unsubscribe"
    const val signalingMessage = "signaling_message"
    const val streamUpdateConfig = "streamUpdateConfig"
}
