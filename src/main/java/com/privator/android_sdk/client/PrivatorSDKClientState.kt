package com.privator.android_sdk.client

/**
 * SDK Client state
 */
enum class PrivatorSDKClientState {
    /**
     * Declaration order sets each state's ordinal and compareTo result.
     */
    UNINITIALIZED, INITIALIZING, RUNNING, PAUSED
}
