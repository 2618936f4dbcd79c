package com.privator.android_sdk.tool_configuration

/**
 * [CapabilitySet] required to enable the screen share toolbox tool.
 */
interface ScreenShareCapabilitySet<T : CapabilitySet> : CapabilitySet {
    val screenShare: Configuration.ScreenShare?
    /**
     * Returns the implementing set type T, so callers keep the concrete type.
     */
    fun withScreenShare(): T
}
