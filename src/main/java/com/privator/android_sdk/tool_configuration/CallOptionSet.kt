package com.privator.android_sdk.tool_configuration

/**
 * The with-calls return a T picked by the caller, and the signature does not tie it to the
 * receiver's type.
 */
interface CallOptionSet : OptionSet {
    /**
     * Back camera will be activated as default.
     */
    val backCameraAsDefault: Boolean

    /**
     * Disable proximity sensor
     */
    val disableProximitySensor: Boolean

    /**
     * Enable call Recording
     */
    val recordingEnabled: Boolean

    /**
     * Join call automatically
     */
    val autoAnswer: Boolean

    /**
     * Enables back camera as default
     */
    fun <T : CallOptionSet> withBackCameraAsDefault(): T

    /**
     * Disables proximity sensor during the call
     */
    fun <T : CallOptionSet> withProximitySensorDisabled(): T
}
