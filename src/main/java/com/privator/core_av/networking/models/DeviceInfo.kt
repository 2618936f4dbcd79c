/*
 * Device description whose string form drops sdkVersion and arch but appends Build.FINGERPRINT.
 */
package com.privator.core_av.networking.models

import android.os.Build

data class DeviceInfo(val platformOS: String, val sdkVersion: String, val name: String, val arch: String, val model: String) {
    override fun toString() = "Android/$platformOS ($name;$model) ${Build.FINGERPRINT}"
}
