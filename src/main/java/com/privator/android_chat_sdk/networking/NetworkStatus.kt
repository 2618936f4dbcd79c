/*
 * Status kinds carried by NetworkState: loading before, loading after, success or failure.
 */
package com.privator.android_chat_sdk.networking

/**
 * Network statuses list
 */
internal enum class NetworkStatus {
    RUNNING_LOAD_BEFORE,
    RUNNING_LOAD_AFTER,
    SUCCESS,
    FAILED
}
