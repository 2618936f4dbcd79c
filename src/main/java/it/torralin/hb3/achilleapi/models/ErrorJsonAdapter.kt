/*
 * Reads and writes Error as a JSON object with keys code and message, using a nullable Int adapter
 * and a nullable String adapter taken from the given Moshi. fromJson keeps the last value seen for
 * each key and tracks present keys in a bit mask. It then passes the values and the mask to
 * Error's defaults constructor, which is found by reflection on first use and reused through
 * constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    @Volatile
    private var constructorRef: Constructor<Error>? = null
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "code")
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(Error)"

    override fun fromJson(reader: JsonReader): Error {
        var code: kotlin.Int? = null
        var message: kotlin.String? = null
        // Bit 0 stands for code and bit 1 for message; a set bit tells the constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value, nested objects and arrays included, so the next
                    // hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<Error> =
            constructorRef ?: Error::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            code,
            message,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Error?) {
        // This adapter cannot write a top-level null; wrapping it with nullSafe() handles null
        // before this method runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
