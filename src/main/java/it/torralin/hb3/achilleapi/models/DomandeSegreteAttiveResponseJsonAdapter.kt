/*
 * Converts DomandeSegreteAttiveResponse to and from a JSON object with one key. fromJson reads the
 * flag when it is present, skips every other key, and builds the object through Kotlin's
 * default-argument constructor, which is cached on first use. toJson always writes the one key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DomandeSegreteAttiveResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DomandeSegreteAttiveResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("domandeSegreteAbilitate")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "domandeSegreteAbilitate")

    @Volatile
    private var constructorRef: Constructor<DomandeSegreteAttiveResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DomandeSegreteAttiveResponse)"

    override fun fromJson(reader: JsonReader): DomandeSegreteAttiveResponse {
        // A cleared bit marks a property read from JSON; set bits fall back to the default value.
        var mask0 = -1
        reader.beginObject()

        var domandeSegreteAbilitate: Boolean? = null
        while (reader.hasNext()) {
            // Any key other than domandeSegreteAbilitate gives -1 and is skipped along with its
            // value, so extra fields do not cause an error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    domandeSegreteAbilitate = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"domandeSegreteAbilitate":true} clears bit 0, giving mask0 0xFFFFFFFE, so true
        // is passed through. An empty object leaves mask0 at -1, and the flag takes its null
        // default.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DomandeSegreteAttiveResponse> =
            constructorRef ?: DomandeSegreteAttiveResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        return localConstructor.newInstance(domandeSegreteAbilitate, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DomandeSegreteAttiveResponse?) {
        // A null instance throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("domandeSegreteAbilitate")
        booleanAdapter.toJson(writer, value.domandeSegreteAbilitate)
        writer.endObject()
    }
}
