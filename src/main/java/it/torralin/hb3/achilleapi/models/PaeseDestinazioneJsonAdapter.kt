/*
 * Reads and writes PaeseDestinazione as a JSON object with Moshi. fromJson collects codice,
 * descrizione and iso into local variables, marks in a bit mask which names were present and skips
 * any other name. It then builds the object through the reflected default-arguments constructor,
 * which is cached after first use. toJson writes the three names in order through one shared
 * String adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaeseDestinazioneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaeseDestinazione>() {
    /**
     * The index of each name in this list is both its branch number in fromJson and the bit it
     * clears in mask0: codice is 0, descrizione is 1 and iso is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codice",
            "descrizione",
            "iso")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "codice")

    @Volatile
    private var constructorRef: Constructor<PaeseDestinazione>? = null

    override fun fromJson(reader: JsonReader): PaeseDestinazione {
        var codice: String? = null
        var descrizione: String? = null
        var iso: String? = null
        // All bits start set, and a bit left set makes the constructor use that property's
        // default. With only iso present, -1 and 0xfffffffb gives 0xfffffffb, so codice and
        // descrizione fall back to their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    iso = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature matches the synthetic constructor, which takes three strings, the Int mask
        // and the marker; null is passed for the marker.
        val localConstructor: Constructor<PaeseDestinazione> = this.constructorRef ?:
        PaeseDestinazione::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(codice, descrizione, iso, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PaeseDestinazione?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)

        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)

        writer.name("iso")
        stringAdapter.toJson(writer, value.iso)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaeseDestinazione)"
    }
}
