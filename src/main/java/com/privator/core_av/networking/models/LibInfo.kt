package com.privator.core_av.networking.models

data class LibInfo(val name: String, val versionCode: String) {
    /**
     * Formats as name/versionCode; UserAgent puts this right after "Privator/".
     */
    override fun toString() = "$name/$versionCode"
}
