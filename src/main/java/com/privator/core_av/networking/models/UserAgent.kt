package com.privator.core_av.networking.models

import android.os.Build
import com.privator.core_av.PrivatorCoreAV

object UserAgent {
    override fun toString(): String {
        // Throws if the instance is still null or is not a PrivatorCoreAV.
        val av = PrivatorCoreAV.instance!! as PrivatorCoreAV

        val deviceInfo = av.deviceInfo

        val hostInfo = av.hostInfo

        // The string is rebuilt on every call, e.g. "Privator/lib/1 OS/Android/13 WebRTC/4044
        // Host/app/12 …". The WebRTC value is a fixed literal.
        return StringBuilder()
                .append("Privator/").append("${av.libInfo}")
                .append(" OS/Android/").append("${deviceInfo.platformOS}")
                .append(" WebRTC/").append("4044")
                .append(" Host/").append("${hostInfo.name}").append('/').append("${hostInfo.versionCode}")
                .append(" Device/").append("${deviceInfo.name}").append('/').append("${deviceInfo.model}")
                .append(" ABIs/").append("${deviceInfo.arch}")
                .append(" API/").append("${deviceInfo.sdkVersion}")
                .append(" Fingerprint/").append("${Build.FINGERPRINT}")
                .toString()
    }
}
