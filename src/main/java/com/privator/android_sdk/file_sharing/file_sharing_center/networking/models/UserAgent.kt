/*
 * Holds platform and device fields and renders them as one user-agent string.
 */
package com.privator.android_sdk.file_sharing.file_sharing_center.networking.models

import android.os.Build

internal data class UserAgent(val platformOS: String, val sdkVersion: String, val deviceName: String, val deviceModel: String) {
    override fun toString(): String {
        // Appends Build.FINGERPRINT, read from the running device each time this is called.
        return "android/$platformOS ($deviceName;$deviceModel) ${Build.FINGERPRINT}"
    }
}
