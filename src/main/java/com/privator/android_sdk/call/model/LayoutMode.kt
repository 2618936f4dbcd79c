package com.privator.android_sdk.call.model

/** How the call screen lays out its streams. */
enum class LayoutMode {
    FIXED_SINGLE,
    EMPTY,
    TABLET,
    PHONE
}
