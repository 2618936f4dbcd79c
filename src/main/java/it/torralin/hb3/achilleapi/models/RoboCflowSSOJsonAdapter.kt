/*
 * Converts between a JSON object holding a "token" key and RoboCflowSSO for Moshi. fromJson reads
 * the key through a String adapter obtained from Moshi and records in a bit mask whether the key
 * appeared. It then builds the object through the Kotlin default-argument constructor, so an
 * absent key gets that parameter's default. toJson writes the same key back.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoboCflowSSOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RoboCflowSSO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val tokenAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "token",
        )

    /**
     * Holds the reflective constructor lookup for reuse across calls; concurrent first calls may
     * each look it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RoboCflowSSO>? = null

    override fun fromJson(reader: JsonReader): RoboCflowSSO {
        var _reader: JsonReader = reader
        _reader.beginObject()
        var token: String? = null
        // Bits still set mark parameters that take the constructor's default value.
        var mask0 = -1
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    token = tokenAdapter.fromJson(_reader)
                    // Clearing bit 0 tells the constructor that token was supplied, even when the
                    // JSON value was null; a repeated key only overwrites token.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        val localConstructor: Constructor<RoboCflowSSO> =
            this.constructorRef
                ?: RoboCflowSSO::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // With no token key mask0 stays -1, so bit 0 is still set and the constructor uses the
        // default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            token,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RoboCflowSSO?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        tokenAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoboCflowSSO)"
}
