/*
 * Maps ParametriExternalLinkNoFrame to and from a JSON object whose only known key is parametri.
 * fromJson skips every other key and records in bit 0 of the mask whether parametri appeared. It
 * then builds the object through a cached reflected defaults constructor. toJson always writes
 * parametri.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParametriExternalLinkNoFrameJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriExternalLinkNoFrame>() {
    /**
     * With one option, selectName yields 0 for parametri and -1 for any other key.
     */
    private val options = JsonReader.Options.of("parametri")

    private val anyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
        "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriExternalLinkNoFrame>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ParametriExternalLinkNoFrame {
        reader.beginObject()

        var parametri: Map<String, Any>? = null
        // A bit still set tells the defaults constructor to use the default value of that parameter
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    parametri = anyAdapter.fromJson(reader)
                    // Leaves mask0 at 0xfffffffe (-2); if the key never appears it stays -1 and
                    // the constructor applies the null default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }

        reader.endObject()

        // Parameters are the map, the int mask and the marker, in the order newInstance passes
        // them below.
        val localConstructor: Constructor<ParametriExternalLinkNoFrame> = this.constructorRef
            ?: ParametriExternalLinkNoFrame::class.java.getDeclaredConstructor(
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        return localConstructor.newInstance(
            parametri,
            mask0,
            null
        )
    }

    /**
     * A null object is rejected below; a null map is handed to anyAdapter.
     */
    override fun toJson(writer: JsonWriter, value0: ParametriExternalLinkNoFrame?) {
        if (value0 == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("parametri")
        anyAdapter.toJson(writer, value0.parametri)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ParametriExternalLinkNoFrame)"
    }
}
