/*
 * Converts ConfermaGenerazione to and from JSON with Moshi, with no required keys and one adapter
 * shared by all three nullable strings. fromJson reads the object once, stores each known key's
 * value and clears that key's bit in mask0. It then builds the instance through the Kotlin
 * defaults constructor, which is looked up reflectively once and cached in constructorRef. toJson
 * writes all three keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfermaGenerazioneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfermaGenerazione>() {
    private val options: JsonReader.Options = JsonReader.Options.of("returnCode", "descrizione", "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "returnCode")

    @Volatile
    private var constructorRef: Constructor<ConfermaGenerazione>? = null

    override fun fromJson(reader: JsonReader): ConfermaGenerazione {
        var returnCode: String? = null
        var descrizione: String? = null
        var id: String? = null
        // Bits 0, 1 and 2 stand for returnCode, descrizione and id, and a bit left set makes the
        // constructor use that default. Example: a body with only "id" gives -1 and 0xFFFFFFFB =
        // -5, so returnCode and descrizione default to null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    returnCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    descrizione = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor, then return the new instance
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ConfermaGenerazione> =
            this.constructorRef ?: ConfermaGenerazione::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Because no key is required, an empty JSON object yields an instance with all three
        // properties null.
        return localConstructor.newInstance(returnCode, descrizione, id, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ConfermaGenerazione?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("returnCode")
        nullableStringAdapter.toJson(writer, value.returnCode)
        writer.name("descrizione")
        nullableStringAdapter.toJson(writer, value.descrizione)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfermaGenerazione)"
}
