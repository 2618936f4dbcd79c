/*
 * Reads and writes RecuperaDatiRequestAutenticata as a JSON object with the two optional keys
 * funzione and credenziale, using child adapters fetched from Moshi once, at construction.
 * fromJson accepts the keys in any order, ignores unknown ones and leaves missing ones null, so an
 * empty object {} yields an instance with both properties null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecuperaDatiRequestAutenticataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecuperaDatiRequestAutenticata>() {
    /**
     * Index 0 maps to funzione and index 1 to credenziale in the when of fromJson, so reordering
     * one list requires reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "funzione",
        "credenziale"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "funzione"
        )

    private val nullableCredenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter(
            CredenzialeDispositiva::class.java,
            emptySet(),
            "credenziale"
        )

    override fun fromJson(reader: JsonReader): RecuperaDatiRequestAutenticata {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> funzione = nullableStringAdapter.fromJson(reader)
                1 -> credenziale = nullableCredenzialeDispositivaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecuperaDatiRequestAutenticata(
            funzione = funzione,
            credenziale = credenziale
        )
    }

    /**
     * Both keys are always named, in a fixed order, even when a property is null.
     */
    override fun toJson(writer: JsonWriter, value: RecuperaDatiRequestAutenticata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("funzione")
        nullableStringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        nullableCredenzialeDispositivaAdapter.toJson(writer, value.credenziale)
        writer.endObject()
    }

    /**
     * The argument is only the builder's starting capacity. The result is
     * GeneratedJsonAdapter(RecuperaDatiRequestAutenticata).
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("RecuperaDatiRequestAutenticata").append(')')
    }
}
