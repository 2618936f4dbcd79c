/*
 * Reads and writes DeutschePrivacyTrasparenzaModel as a JSON object with the keys testo, href and
 * descrizione. fromJson matches each key by position in a prebuilt options table, reads every
 * value through one shared string delegate, and skips any other key. toJson writes the three keys
 * in the same fixed order through that delegate.
 */
package it.torralin.hb3.data.models.deutsche

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeutschePrivacyTrasparenzaModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeutschePrivacyTrasparenzaModel>() {
    /**
     * Positions 0 to 2 here are the branch numbers in fromJson; reordering this list without the
     * branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("testo", "href", "descrizione")

    /**
     * A single delegate covers all three fields, since each is a nullable String; "testo" only
     * labels errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "testo")

    override fun fromJson(reader: JsonReader): DeutschePrivacyTrasparenzaModel {
        // Starting at null means a missing key yields a null field rather than an error.
        var testo: String? = null
        var href: String? = null
        var descrizione: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> testo = stringAdapter.fromJson(reader)
                1 -> href = stringAdapter.fromJson(reader)
                2 -> descrizione = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both name and value discards an unknown key whole, so extra JSON
                    // fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeutschePrivacyTrasparenzaModel(
            testo = testo,
            href = href,
            descrizione = descrizione,
        )
    }

    override fun toJson(writer: JsonWriter, value: DeutschePrivacyTrasparenzaModel?) {
        // Only a non-null model can be written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("testo")
        stringAdapter.toJson(writer, value.testo)
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.endObject()
    }

    /**
     * Capacity 53 is the exact length: 21 characters of prefix, 31 of class name, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("DeutschePrivacyTrasparenzaModel").append(')')
        }
}
