/*
 * Null-safe prefixing: "b" prepend "a" gives "ab", while null stays null.
 */
package com.privator.android_sdk.utils

infix fun String?.prepend(value: String): String? = if (this != null) value + this else null
