/*
 * Reads and writes EnrollDeviceResponse as a JSON object with one key, enrollment, which is
 * handled by a boxed Boolean adapter from Moshi. fromJson notes whether the key appeared and
 * builds the object through the default-arguments constructor, which is cached after the first
 * reflective lookup. toJson wraps the single key in an object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class EnrollDeviceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EnrollDeviceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enrollment")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enrollment")
    @Volatile private var constructorRef: Constructor<EnrollDeviceResponse>? = null

    override fun fromJson(reader: JsonReader): EnrollDeviceResponse {
        reader.beginObject()
        var enrollment: Boolean? = null
        // Only bit 0 is used. It stays set when enrollment is missing, so the constructor applies
        // the null default; reading the key turns -1 into 0xFFFFFFFE.
        var maskBuilt = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { enrollment = booleanAdapter.fromJson(reader); maskBuilt = maskBuilt and 0xFFFFFFFE.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        var ctor = constructorRef
        if (ctor == null) {
            ctor = EnrollDeviceResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }
        return ctor.newInstance(enrollment, maskBuilt, null)
    }

    override fun toJson(writer: JsonWriter, value: EnrollDeviceResponse?) {
        // A null value throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe() is what handles null.
        val v: EnrollDeviceResponse = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("enrollment")
        booleanAdapter.toJson(writer, v.enrollment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EnrollDeviceResponse)"
}
