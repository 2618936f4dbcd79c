/*
 * Reads and writes ExtraDataStatoUtenzaResponse through a String adapter for the one inviato key,
 * skipping any other keys. Since inviato is non-null and has no default, the primary constructor
 * is called directly, with no mask or reflection needed.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExtraDataStatoUtenzaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraDataStatoUtenzaResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("inviato")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "inviato")

    override fun fromJson(reader: JsonReader): ExtraDataStatoUtenzaResponse? {
        var inviato: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, which is reported
                // separately from the key being absent.
                0 -> inviato = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("inviato", "inviato", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // inviato is still null here only when the key never appeared, and that raises
        // missingProperty.
        return ExtraDataStatoUtenzaResponse(
            inviato = inviato ?: throw Util.missingProperty("inviato", "inviato", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ExtraDataStatoUtenzaResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inviato")
        stringAdapter.toJson(writer, value.inviato)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ExtraDataStatoUtenzaResponse").append(')')
    }
}
