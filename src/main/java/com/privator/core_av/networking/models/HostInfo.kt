/*
 * Name and versionCode pair printed as name/versionCode, e.g. "app/12".
 */
package com.privator.core_av.networking.models

data class HostInfo(val name: String, val versionCode: String) {
    override fun toString() = "$name/$versionCode"
}
