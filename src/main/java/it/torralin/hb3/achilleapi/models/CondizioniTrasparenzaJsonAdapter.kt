/*
 * Converts CondizioniTrasparenza to and from a JSON object whose three string keys are all
 * optional. fromJson records in a bit mask which keys appeared. It then builds the instance
 * through a reflectively found constructor that applies the declared default to each field whose
 * key was absent. The constructor is looked up once per adapter and cached for later calls; toJson
 * writes all three keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.lang.reflect.Constructor

@Suppress("unused", "DefaultLocale")
class CondizioniTrasparenzaJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CondizioniTrasparenza>() {
    /**
     * Written after the first lookup; volatile so the cached constructor is visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<CondizioniTrasparenza>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("descrizioneRapporto", "descrizioneProdotto", "descrizioneCondizioni")

    /**
     * Nullable String adapter shared by all three fields, so an explicit null is accepted rather
     * than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "descrizioneRapporto")

    override fun toString(): String = "GeneratedJsonAdapter(CondizioniTrasparenza)"

    override fun fromJson(reader: JsonReader): CondizioniTrasparenza {
        var descrizioneRapporto: String? = null
        var descrizioneProdotto: String? = null
        var descrizioneCondizioni: String? = null
        // Bits 0, 1 and 2 stand for descrizioneRapporto, descrizioneProdotto and
        // descrizioneCondizioni; a set bit tells the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    descrizioneRapporto = stringAdapter.fromJson(reader)
                    // Clearing the bit keeps the read value, even null; e.g. reading only
                    // descrizioneProdotto gives -1 and 0x2.inv() = -3, and reading all three gives
                    // -8.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    descrizioneProdotto = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    descrizioneCondizioni = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<CondizioniTrasparenza> =
            this.constructorRef ?:
                    CondizioniTrasparenza::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
        // Arguments mirror the lookup above: three strings, the mask, then null for the marker.
        return localConstructor.newInstance(
            descrizioneRapporto,
            descrizioneProdotto,
            descrizioneCondizioni,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CondizioniTrasparenza?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("descrizioneRapporto")
        stringAdapter.toJson(writer, value.descrizioneRapporto)
        writer.name("descrizioneProdotto")
        stringAdapter.toJson(writer, value.descrizioneProdotto)
        writer.name("descrizioneCondizioni")
        stringAdapter.toJson(writer, value.descrizioneCondizioni)
        writer.endObject()
    }
}
