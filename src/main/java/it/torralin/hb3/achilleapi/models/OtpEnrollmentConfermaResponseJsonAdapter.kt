/*
 * Reads and writes OtpEnrollmentConfermaResponse JSON with a single increment key. fromJson clears
 * mask bit 0 only when that key is present and builds the object through the cached
 * default-arguments constructor; toJson always writes the key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class OtpEnrollmentConfermaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OtpEnrollmentConfermaResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("increment")

    /**
     * Uses the boxed Boolean type, matching the nullable property and the constructor parameter
     * looked up below.
     */
    private val incrementAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "increment")

    @Volatile
    private var constructorCache: Constructor<OtpEnrollmentConfermaResponse>? = null

    override fun fromJson(reader: JsonReader): OtpEnrollmentConfermaResponse {
        var increment: Boolean? = null
        // Bits left set tell the synthetic constructor to use the default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any other key is skipped along with its value. An empty object leaves mask0 at -1,
            // so increment takes its default.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }
                0 -> {
                    increment = incrementAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OtpEnrollmentConfermaResponse> = this.constructorCache ?: OtpEnrollmentConfermaResponse::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorCache = it }

        return localConstructor.newInstance(increment, mask0, null)
    }

    /**
     * Null input throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: OtpEnrollmentConfermaResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("increment")
        this.incrementAdapter.toJson(writer, value.increment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OtpEnrollmentConfermaResponse)"
}
