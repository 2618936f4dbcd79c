package com.privator.core_av.utils.base64

import android.util.Base64

/** Base64 of byte arrays (flags as in android.util.Base64). */
object Base64Helper {

    fun decode(input: ByteArray?, flags: Int): ByteArray = Base64.decode(input ?: ByteArray(0), flags)

    fun encode(input: ByteArray?, flags: Int): ByteArray = Base64.encode(input ?: ByteArray(0), flags)
}
