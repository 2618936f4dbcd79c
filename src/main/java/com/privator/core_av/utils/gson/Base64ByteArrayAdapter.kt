/*
 * Maps a ByteArray to a JSON string: write Base64-decodes the held bytes and emits them as UTF-8
 * text, and read Base64-encodes the string's bytes.
 */
package com.privator.core_av.utils.gson

import com.privator.core_av.utils.base64.Base64Helper
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class Base64ByteArrayAdapter : TypeAdapter<ByteArray>() {

    override fun write(out: JsonWriter?, value: ByteArray?) {
        val bytes = Base64Helper.decode(value, 0)
        out?.value(String(bytes, Charsets.UTF_8))
    }

    override fun read(input: JsonReader?): ByteArray {
        val string = input?.nextString()
        // Kotlin's toByteArray defaults to UTF-8, the charset write uses.
        val bytes = string?.toByteArray()
        return Base64Helper.encode(bytes, 0)
    }
}
