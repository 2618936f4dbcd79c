package com.privator.core_av.utils.base64

import android.util.Base64

/** Base64 coding of byte arrays (flags as in android.util.Base64); a null input gives an empty array. */
object Base64Helper {

    fun encode(input: ByteArray?, flags: Int): ByteArray = Base64.encode(input ?: ByteArray(0), flags)

    fun decode(input: ByteArray?, flags: Int): ByteArray = Base64.decode(input ?: ByteArray(0), flags)
}
