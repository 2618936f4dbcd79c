package com.privator.android_common.logging

import android.util.Log

/**
 * Receives the traffic of the SDK's sockets: what is sent and received, connections and errors.
 * Each module's logger (call, chat, whiteboard, file and screen sharing) is one; by default every
 * event goes to logcat under the module's tag.
 */
interface NetworkLogger {

    fun onConnected(tag: String, url: String) {
        Log.d(tag, "connected to $url")
    }

    fun onDisconnected(tag: String) {
        Log.d(tag, "disconnected")
    }

    fun onMessageSent(tag: String, message: String) {
        Log.d(tag, "-> $message")
    }

    fun onMessageReceived(tag: String, message: String) {
        Log.d(tag, "<- $message")
    }

    fun onError(tag: String, message: String) {
        Log.e(tag, message)
    }
}
