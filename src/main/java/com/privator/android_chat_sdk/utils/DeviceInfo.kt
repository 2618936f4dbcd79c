/*
 * Holds device and platform strings that can only be constructed inside the module, and exposes
 * them through read-only accessors. toString builds a one-line description and also appends the
 * build fingerprint of the running device.
 */
package com.privator.android_chat_sdk.utils

import android.os.Build

/**
 * Device info
 */
data class DeviceInfo internal constructor(private val platformOS: String,
                                            private val sdkVersion: String,
                                            private val deviceName: String,
                                            private val deviceModel: String) {
    /**
     * Get model
     */
    val model: String
        get() = deviceModel

    /**
     * Get device
     */
    fun getDevice(): String {
        return deviceName
    }

    /**
     * Get os
     */
    fun getOs(): String {
        return platformOS
    }

    /**
     * Get version
     */
    fun getVersion(): String {
        return sdkVersion
    }

    /**
     * To string
     */
    override fun toString(): String {
        // With platformOS "13", deviceName "dev" and model "X", this gives "android/13 (dev;X) "
        // followed by the fingerprint. sdkVersion is left out, and the fingerprint is read when
        // this is called, not taken from the constructor.
        return "android/$platformOS ($deviceName;$deviceModel) ${Build.FINGERPRINT}"
    }
}
