/*
 * Holds platform and device fields and joins them into one user-agent string.
 */
package com.privator.communication_center.networking.models

import android.os.Build

/**
 * Models the user agent
 */
internal data class UserAgent(
    val platformOS: String,
    val sdkVersion: String,
    val deviceName: String,
    val deviceModel: String
) {

    /**
     * With platformOS 13, deviceName A and deviceModel B, this gives "android/13 (A;B) " followed
     * by Build.FINGERPRINT.
     */
    override fun toString(): String =
        ("android" + "/" + platformOS + " (" + deviceName + ";" + deviceModel + ") " + Build.FINGERPRINT)
}
