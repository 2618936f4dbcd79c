/*
 * Reads and writes ParametriSSOSamsung, whose only JSON key is parametri. fromJson parses that key
 * as a generic map and ignores every other key. It builds the object through the default-argument
 * constructor cached in constructorRef. toJson writes the one key back.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriSSOSamsungJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriSSOSamsung>() {
    private val options: JsonReader.Options = JsonReader.Options.of("parametri")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriSSOSamsung>? = null

    override fun fromJson(reader: JsonReader): ParametriSSOSamsung {
        var parametri: Map<String, Any?>? = null
        // Only bit 0 is used. It stays set when parametri is absent, so the default applies, and
        // it is cleared when the key is read, which gives the mask 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // skipValue consumes whole nested values, so unknown keys of any shape are
                    // dropped.
                    reader.skipValue()
                }
                0 -> {
                    parametri = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The parameters are the map, the int mask and the marker type; the marker is passed as
        // null below.
        val localConstructor: Constructor<ParametriSSOSamsung> =
            this.constructorRef ?: ParametriSSOSamsung::class.java.getDeclaredConstructor(
            Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                parametri, mask0, null
            )
    }

    override fun toJson(writer: JsonWriter, value: ParametriSSOSamsung?) {
        // Null input throws instead of writing a JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parametri")
        nullableMapOfStringAnyAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriSSOSamsung)"
}
