package com.privator.android_chat_sdk.commons

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.privator.android_chat_sdk.ChatClient

/**
 * Registered by the chat client for connectivity changes: tells it whether the device has a
 * network connection, so it can reconnect or stop retrying.
 */
internal class ConnectionStatusChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        val connected = connectivityManager?.activeNetworkInfo?.isConnected == true
        ChatClient.instance?.onConnected(connected)
    }
}
