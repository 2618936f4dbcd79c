package com.privator.android_sdk.call.model

/** Whether the user was called or made the call. */
enum class CallDirection {
    INCOMING,
    OUTGOING
}
