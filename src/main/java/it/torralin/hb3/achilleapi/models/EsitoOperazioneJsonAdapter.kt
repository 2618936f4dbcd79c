/*
 * Converts EsitoOperazione to and from a JSON object with the keys returnCode and descrizione.
 * fromJson reads them in any order, skips unknown keys and leaves a missing key null. toJson
 * writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EsitoOperazioneJsonAdapter(moshi: Moshi) : JsonAdapter<EsitoOperazione>() {
    private val options: JsonReader.Options = JsonReader.Options.of("returnCode", "descrizione")

    /**
     * Both fields are strings, so this one adapter serves returnCode and descrizione; "returnCode"
     * only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "returnCode")

    override fun toString(): String = "GeneratedJsonAdapter(EsitoOperazione)"

    override fun fromJson(reader: JsonReader): EsitoOperazione {
        var returnCode: String? = null
        var descrizione: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is returnCode and 1 is descrizione, following the order of options.
            when (reader.selectName(options)) {
                0 -> returnCode = nullableStringAdapter.fromJson(reader)
                1 -> descrizione = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both properties default to null, so a missing key and a JSON null produce the same
        // result.
        return EsitoOperazione(returnCode, descrizione)
    }

    override fun toJson(writer: JsonWriter, value: EsitoOperazione?) {
        // A null top-level value is rejected; null fields inside a value are left to the string
        // adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("returnCode")
        nullableStringAdapter.toJson(writer, value.returnCode)
        writer.name("descrizione")
        nullableStringAdapter.toJson(writer, value.descrizione)
        writer.endObject()
    }
}
