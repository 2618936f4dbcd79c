/*
 * Converts ParametriLimiti to and from a JSON object that holds only a "parametri" map of string
 * keys to arbitrary values, read and written by a Moshi Map adapter. fromJson records in a bitmask
 * whether the key appeared and passes that mask to the class's default-argument constructor. The
 * constructor is looked up by reflection on first use and cached in constructorRef. toJson writes
 * the key even when the map is null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParametriLimitiJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriLimiti>() {
    private val options: JsonReader.Options = JsonReader.Options.of("parametri")
    private val parametriAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriLimiti>? = null

    override fun fromJson(reader: JsonReader): ParametriLimiti {
        var parametri: Map<String, Any?>? = null
        // Bit 0 stands for parametri. At -1 the key is absent and the constructor uses the
        // default; reading the key clears the bit to -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped, so input key order and extra
                    // fields do not matter.
                    reader.skipValue()
                }
                0 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Synthetic constructor: parameters whose mask bit is still set get their default value
        val localConstructor: Constructor<ParametriLimiti> =
            this.constructorRef ?: ParametriLimiti::class.java.getDeclaredConstructor(
                Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker parameter of the synthetic constructor.
        return localConstructor.newInstance(parametri, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriLimiti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriLimiti)"
}
