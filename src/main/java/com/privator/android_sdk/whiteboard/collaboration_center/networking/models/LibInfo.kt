package com.privator.android_sdk.whiteboard.collaboration_center.networking.models

/** The SDK's name and version, as the whiteboard page is told them. */
data class LibInfo(val libName: String, val libVersion: String) {
    override fun toString(): String = "$libName/$libVersion"
}
