/*
 * Moshi adapter that maps a byte array to a JSON string by decoding it as UTF-8 text, and maps the
 * string back by encoding it as UTF-8.
 */
package it.torralin.hb3.achilleapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ByteArrayAdapter {
    @FromJson
    fun fromJson(data: String): ByteArray {
        val bytes: ByteArray = data.toByteArray()

        return bytes
    }

    @ToJson
    fun toJson(data: ByteArray): String {
        return String(data)
    }
}
