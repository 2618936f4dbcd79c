/*
 * Converts F24Lookup objects to and from JSON objects with the keys codice, desc and
 * campoRiferimento, using one shared String adapter for all three. fromJson walks the object and
 * records in a bitmask which keys it saw. It then builds the result through the Kotlin defaults
 * constructor, so any key that is absent falls back to F24Lookup's declared default. toJson writes
 * all three keys in the same order as options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class F24LookupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<F24Lookup>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codice", "desc", "campoRiferimento")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codice")

    @Volatile
    private var constructorRef: Constructor<F24Lookup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(F24Lookup)"

    override fun fromJson(reader: JsonReader): F24Lookup {
        reader.beginObject()
        var codice: String? = null
        var desc: String? = null
        var campoRiferimento: String? = null
        // With all 32 bits set, every parameter takes its default, and each key that is read
        // clears its own bit. For example, if only desc is present, mask0 ends as 0xFFFFFFFD, so
        // bits 0 and 2 stay set and codice and campoRiferimento keep their defaults.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are both skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    campoRiferimento = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<F24Lookup> = this.constructorRef ?:
            F24Lookup::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(codice, desc, campoRiferimento, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: F24Lookup?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("campoRiferimento")
        stringAdapter.toJson(writer, value.campoRiferimento)
        writer.endObject()
    }
}
