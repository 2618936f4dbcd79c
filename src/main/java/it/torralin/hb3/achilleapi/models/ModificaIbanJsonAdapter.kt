/*
 * Converts ModificaIban, which has one required "iban" string, to and from JSON. Because the
 * property has no default, fromJson calls the constructor directly and needs no mask or
 * reflection. A null value and a missing key are reported as two different errors.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ModificaIbanJsonAdapter(moshi: Moshi) : JsonAdapter<ModificaIban>() {
    private val options: JsonReader.Options = JsonReader.Options.of("iban")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "iban")

    override fun fromJson(reader: JsonReader): ModificaIban {
        var iban: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name other than "iban" returns -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    iban = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with unexpectedNull, so the value
                    // reaching the constructor is never null.
                    if (iban == null) {
                        throw Util.unexpectedNull("iban", "iban", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no "iban" key, the local is still null here and missingProperty is
        // thrown.
        return ModificaIban(
            iban = iban ?: throw Util.missingProperty("iban", "iban", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ModificaIban?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModificaIban)"
}
