/*
 * Enumerates the states a chat client passes to observers through onStatusChange.
 */
package com.privator.android_chat_sdk

/**
 * ClientStatus
 */
enum class ChatClientState {
    UNINITIALIZED,
    INITIALIZING,
    INITIALIZED,
    STOPPED,
    OFFLINE,
    ONLINE,
    CONNECTING,
}
