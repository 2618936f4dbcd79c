package com.privator.android_sdk.call.model

/** How the call screen lays out its streams: how many featured streams it shows at most. */
enum class LayoutMode(private val maxVisibleStreams: Int) {
    FIXED_SINGLE(1),
    EMPTY(0),
    /** Two featured streams and two secondary ones. */
    TABLET(4),
    PHONE(2);

    fun maxVisibleStreams() = maxVisibleStreams
}
