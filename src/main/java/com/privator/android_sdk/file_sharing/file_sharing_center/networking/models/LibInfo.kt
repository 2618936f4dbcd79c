/*
 * Pairs a library name with its version; toString joins them with a slash, e.g. sdk/1.2.
 */
package com.privator.android_sdk.file_sharing.file_sharing_center.networking.models

internal data class LibInfo(val libName: String, val libVersion: String) {
    override fun toString(): String {
        return "$libName/$libVersion"
    }
}
