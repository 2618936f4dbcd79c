/*
 * Converts Info to and from a JSON object with the keys chiave and valore. fromJson reads the keys
 * in any order, skips unknown ones and tracks in a mask which keys it saw. It then builds Info
 * through the cached Kotlin defaults constructor. toJson writes both keys, nulls included.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("chiave", "valore")

    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "chiave")

    @Volatile
    @JvmField
    var constructorRef: Constructor<Info>? = null

    override fun fromJson(reader: JsonReader): Info {
        reader.beginObject()

        var chiave: String? = null
        var valore: String? = null
        // A cleared bit marks a property read from JSON; the defaults constructor fills in the others.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chiave = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    valore = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The argument types are two Strings, an int mask and the marker class, which match the
        // defaults constructor for Info's two defaulted parameters.
        val localConstructor: Constructor<Info> = this.constructorRef
            ?: Info::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: input {"valore":"x"} clears only bit 1, so mask is 0xfffffffd. chiave then
        // takes its default of null and valore becomes "x".
        return localConstructor.newInstance(chiave, valore, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Info?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chiave")
        stringAdapter.toJson(writer, value.chiave)
        writer.name("valore")
        stringAdapter.toJson(writer, value.valore)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Info)"
    }
}
