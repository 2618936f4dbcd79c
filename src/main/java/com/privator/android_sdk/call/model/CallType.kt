package com.privator.android_sdk.call.model

/** The kind of a call as the SDK's callers see it. */
enum class CallType {
    AUDIO_VIDEO,
    AUDIO_ONLY,
    AUDIO_UPGRADABLE
}
