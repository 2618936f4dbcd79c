/*
 * Wraps an integer key code; as a data class, equality and hashing follow the code.
 */
package com.privator.android_sdk.utils

internal data class KeyCode(private val code: Int) {
    fun getCodeValue(): Int {
        return code
    }
}
