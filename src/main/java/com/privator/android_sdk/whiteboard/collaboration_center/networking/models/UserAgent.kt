/*
 * Holds the device's platform OS, SDK version, name and model for the whiteboard.
 */
package com.privator.android_sdk.whiteboard.collaboration_center.networking.models

/** The device the whiteboard runs on. */
data class UserAgent(val platformOS: String, val sdkVersion: String, val deviceName: String, val deviceModel: String) {
    /**
     * For example, OS 14, name a and model b give android/14 (a;b).
     */
    override fun toString(): String = "android/$platformOS ($deviceName;$deviceModel)"
}
