/*
 * Converts FirmaDocumentiSSO to and from a single-key JSON object. fromJson records in a one-bit
 * mask whether "token" appeared, then builds the object through a defaults constructor found by
 * reflection and cached in constructorRef. toJson always writes the token name followed by its
 * value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class FirmaDocumentiSSOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FirmaDocumentiSSO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<FirmaDocumentiSSO>? = null

    override fun fromJson(reader: JsonReader): FirmaDocumentiSSO {
        var token: String? = null
        // Only bit 0 is used. It stays set, giving the declared default, when token is missing,
        // and is cleared to 0xFFFFFFFE when token appears, even as null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    token = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops any other key together with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        // Reflectively invokes the synthetic defaults constructor of the data class.
        // The constructor is cached to avoid repeated reflection lookups.
        val localConstructor: Constructor<FirmaDocumentiSSO> = this.constructorRef ?: FirmaDocumentiSSO::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also {
            this.constructorRef = it
        }
        return localConstructor.newInstance(
            token,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: FirmaDocumentiSSO?) {
        // A null object throws before beginObject, so nothing is written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        this.nullableStringAdapter.toJson(writer, value.token)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FirmaDocumentiSSO)"
}
