/*
 * Converts SortItem to and from a JSON object with the string keys "codice" and "campo". fromJson
 * reads them in any order, skips unknown keys and records seen keys in a bitmask. Kotlin's
 * defaults constructor then fills in null for missing keys. toJson always writes both keys, codice
 * first.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SortItemJsonAdapter(moshi: Moshi) : JsonAdapter<SortItem>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("codice",
            "campo")

    /**
     * Both fields share this single String adapter.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codice")

    @Volatile
    private var constructorRef: Constructor<SortItem>? = null

    override fun fromJson(reader: JsonReader): SortItem {
        var codice: String? = null
        var campo: String? = null
        // For {"campo":"x"}, only bit 1 is cleared, giving mask0 = -3. Bit 0 stays set, so codice
        // gets its default null while campo is "x".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    campo = stringAdapter.fromJson(reader)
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
        // The constructor is cached after the first lookup. A concurrent first lookup just stores
        // the same constructor again.
        val localConstructor: Constructor<SortItem> =
            this.constructorRef ?: SortItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            codice,
            campo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SortItem?) {
        // Null input throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codice")
        stringAdapter.toJson(writer, value_.codice)
        writer.name("campo")
        stringAdapter.toJson(writer, value_.campo)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SortItem").append(')')
    }
}
