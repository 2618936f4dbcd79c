/*
 * Converts between JSON objects and ParametroDominio, whose codice and descrizione are both
 * nullable strings read and written by one shared String adapter. fromJson skips unknown keys,
 * marks the keys it saw, and builds the instance through a cached reflective constructor. toJson
 * writes codice and then descrizione.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametroDominioJsonAdapter(moshi: Moshi) : JsonAdapter<ParametroDominio>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codice", "descrizione")
    /**
     * This adapter reads both codice and descrizione, since the two have the same type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codice")
    @Volatile private var constructorRef: Constructor<ParametroDominio>? = null

    override fun fromJson(reader: JsonReader): ParametroDominio {
        var codice: String? = null
        var descrizione: String? = null
        // Bit 0 is cleared for codice and bit 1 for descrizione. If both keys appear, the mask
        // becomes -4 and no default is applied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    // A non-string token here, such as a number or object, makes the delegate
                    // throw, and parsing stops.
                    descrizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ParametroDominio> =
                constructorRef ?: ParametroDominio::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
        // The final null fills the marker parameter, and the mask selects the defaults for keys
        // that were never seen.
        return localConstructor.newInstance(codice, descrizione, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ParametroDominio?) {
        // Only non-null roots can be written directly. Null roots need nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametroDominio)"
}
