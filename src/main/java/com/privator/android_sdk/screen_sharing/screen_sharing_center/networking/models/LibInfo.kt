package com.privator.android_sdk.screen_sharing.screen_sharing_center.networking.models

/**
 * Lib info is a class containing information about the lib
 *
 * @property libName the name of the lib
 * @property libVersion the version of the lib
 */
data class LibInfo(val libName: String, val libVersion: String) {

    /**
     * Pretty format of the lib info
     */
    override fun toString() = "$libName/$libVersion"
}
