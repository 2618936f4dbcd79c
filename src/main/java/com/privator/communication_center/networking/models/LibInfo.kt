package com.privator.communication_center.networking.models

/**
 * Obtain lib information
 *
 * @param libName the library name
 * @param libVersion the library version
 */
data class LibInfo(val libName: String, val libVersion: String) {

    override fun toString(): String = "$libName/$libVersion"
}
