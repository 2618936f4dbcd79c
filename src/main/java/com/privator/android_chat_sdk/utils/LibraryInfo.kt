package com.privator.android_chat_sdk.utils

/**
 * The library name and version pair.
 *
 */
data class LibraryInfo(
        /**
         * The name of the library.
         *
         */
        val libName: String,
        /**
         * The version of the library.
         *
         */
        val libVersion: String) {

    override fun toString(): String {
        // Joins name and version with a slash: LibraryInfo("x", "y") prints "x/y".
        return "$libName/$libVersion"
    }
}
