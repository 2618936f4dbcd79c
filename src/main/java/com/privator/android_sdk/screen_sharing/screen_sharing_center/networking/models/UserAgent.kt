package com.privator.android_sdk.screen_sharing.screen_sharing_center.networking.models

import android.os.Build

/**
 * User agent class containing useful information about the device.
 *
 * @property platformOS device os version.
 * @property sdkVersion device sdk version.
 * @property deviceName device name.
 * @property deviceModel device model.
 */
data class UserAgent(val platformOS: String, val sdkVersion: String, val deviceName: String, val deviceModel: String) {

    /**
     * Pretty format of the user agent
     */
    override fun toString() = "android/$platformOS ($deviceName;$deviceModel) ${Build.FINGERPRINT}"
}
