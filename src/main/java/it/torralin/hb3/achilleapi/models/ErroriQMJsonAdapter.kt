/*
 * Reads and writes ErroriQM as a JSON object with keys codErrore and descErrore, both handled by
 * one nullable String adapter from the given Moshi. fromJson records each present key by clearing
 * its bit in mask0. It builds the result through the reflective defaults constructor, which is
 * cached in constructorRef after the first lookup. toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErroriQMJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErroriQM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codErrore", "descErrore")

    /**
     * Volatile so a constructor stored by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ErroriQM>? = null
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter(String::class.java, emptySet(), "codErrore")

    override fun toString(): String = "GeneratedJsonAdapter(ErroriQM)"

    override fun fromJson(reader: JsonReader): ErroriQM {
        var codErrore: kotlin.String? = null
        var descErrore: kotlin.String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codErrore = nullableStringAdapter.fromJson(reader)
                    // With {"codErrore":"E1"} the mask becomes -2, leaving bit 1 set, so
                    // descErrore takes its null default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    descErrore = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ErroriQM> =
            constructorRef ?: ErroriQM::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot that the synthetic constructor
        // signature requires.
        return localConstructor.newInstance(
            codErrore,
            descErrore,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ErroriQM?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codErrore")
        nullableStringAdapter.toJson(writer, value.codErrore)
        writer.name("descErrore")
        nullableStringAdapter.toJson(writer, value.descErrore)
        writer.endObject()
    }
}
