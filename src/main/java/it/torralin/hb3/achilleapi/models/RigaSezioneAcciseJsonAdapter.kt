/*
 * Converts RigaSezioneAccise values to and from JSON objects with Moshi. The constructor looks up
 * one shared adapter for each value type (String, Int, Double) from the given Moshi instance. The
 * positions of names in options are the numbers fromJson branches on. fromJson fills one nullable
 * local per property, rejects a null as soon as it is read, and after the object closes rejects
 * any property that never appeared. toJson writes the same eight names back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RigaSezioneAcciseJsonAdapter(moshi: Moshi) : JsonAdapter<RigaSezioneAccise>() {
    /**
     * selectName returns the index of a name in this list, so branches 0 to 7 in fromJson must
     * follow this exact order. Adding or reordering a name means renumbering those branches as
     * well.
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("codiceEnte", "provincia", "codiceTributo",
                "codiceIdentificativo", "rateazione", "mese", "annoRiferimento",
                "importoDebito")
    /**
     * One String adapter serves all six text properties, not only codiceEnte; the name passed is
     * just the first property that uses it.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "codiceEnte")
    /**
     * Looked up by the primitive int class; annoRiferimento is the only property that uses it.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(),
            "annoRiferimento")
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(java.lang.Double.TYPE, emptySet(),
            "importoDebito")

    override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneAccise)"

    /**
     * Example: for {"mese":"03","extra":true} selectName gives 5 for mese, which stores "03", and
     * -1 for extra, which is skipped. A key that appears twice keeps its last value, because each
     * branch assigns without checking.
     */
    override fun fromJson(reader: JsonReader): RigaSezioneAccise {
        reader.beginObject()
        var codiceEnte: String? = null
        var provincia: String? = null
        var codiceTributo: String? = null
        var codiceIdentificativo: String? = null
        var rateazione: String? = null
        var mese: String? = null
        var annoRiferimento: Int? = null
        var importoDebito: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceEnte = stringAdapter.fromJson(reader)
                    // A null from the adapter fails here and names the property, so a present but
                    // null value is reported apart from an absent one.
                    if (codiceEnte == null) {
                        throw Util.unexpectedNull("codiceEnte",
                                "codiceEnte", reader)
                    }
                }
                1 -> {
                    provincia = stringAdapter.fromJson(reader)
                    if (provincia == null) {
                        throw Util.unexpectedNull("provincia",
                                "provincia", reader)
                    }
                }
                2 -> {
                    codiceTributo = stringAdapter.fromJson(reader)
                    if (codiceTributo == null) {
                        throw Util.unexpectedNull("codiceTributo",
                                "codiceTributo", reader)
                    }
                }
                3 -> {
                    codiceIdentificativo = stringAdapter.fromJson(reader)
                    if (codiceIdentificativo == null) {
                        throw Util.unexpectedNull("codiceIdentificativo", "codiceIdentificativo",
                                reader)
                    }
                }
                4 -> {
                    rateazione = stringAdapter.fromJson(reader)
                    if (rateazione == null) {
                        throw Util.unexpectedNull("rateazione",
                                "rateazione", reader)
                    }
                }
                5 -> {
                    mese = stringAdapter.fromJson(reader)
                    if (mese == null) {
                        throw Util.unexpectedNull("mese", "mese", reader)
                    }
                }
                6 -> {
                    annoRiferimento = intAdapter.fromJson(reader)
                    if (annoRiferimento == null) {
                        throw Util.unexpectedNull("annoRiferimento",
                                "annoRiferimento", reader)
                    }
                }
                7 -> {
                    importoDebito = doubleAdapter.fromJson(reader)
                    if (importoDebito == null) {
                        throw Util.unexpectedNull("importoDebito",
                                "importoDebito", reader)
                    }
                }
            }
        }
        // The object must be fully consumed before these checks, so that every key has been seen.
        // The checks run in declaration order, so only the first absent property is reported: if
        // both mese and importoDebito are missing, the error names mese.
        reader.endObject()
        if (codiceEnte == null) {
            throw Util.missingProperty("codiceEnte", "codiceEnte", reader)
        }
        if (provincia == null) {
            throw Util.missingProperty("provincia", "provincia", reader)
        }
        if (codiceTributo == null) {
            throw Util.missingProperty("codiceTributo", "codiceTributo", reader)
        }
        if (codiceIdentificativo == null) {
            throw Util.missingProperty("codiceIdentificativo", "codiceIdentificativo",
                    reader)
        }
        if (rateazione == null) {
            throw Util.missingProperty("rateazione", "rateazione", reader)
        }
        if (mese == null) {
            throw Util.missingProperty("mese", "mese", reader)
        }
        if (annoRiferimento == null) {
            throw Util.missingProperty("annoRiferimento", "annoRiferimento", reader)
        }
        if (importoDebito == null) {
            throw Util.missingProperty("importoDebito", "importoDebito", reader)
        }
        // Each null case threw above, so Kotlin smart-casts every local to non-null here.
        return RigaSezioneAccise(
                codiceEnte = codiceEnte,
                provincia = provincia,
                codiceTributo = codiceTributo,
                codiceIdentificativo = codiceIdentificativo,
                rateazione = rateazione,
                mese = mese,
                annoRiferimento = annoRiferimento,
                importoDebito = importoDebito
        )
    }

    /**
     * Writes the eight properties in the same order as options, through the shared adapters. A
     * null value is refused instead of being written as JSON null, so callers with nullable values
     * need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: RigaSezioneAccise?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceEnte")
        stringAdapter.toJson(writer, value.codiceEnte)
        writer.name("provincia")
        stringAdapter.toJson(writer, value.provincia)
        writer.name("codiceTributo")
        stringAdapter.toJson(writer, value.codiceTributo)
        writer.name("codiceIdentificativo")
        stringAdapter.toJson(writer, value.codiceIdentificativo)
        writer.name("rateazione")
        stringAdapter.toJson(writer, value.rateazione)
        writer.name("mese")
        stringAdapter.toJson(writer, value.mese)
        writer.name("annoRiferimento")
        intAdapter.toJson(writer, value.annoRiferimento)
        writer.name("importoDebito")
        doubleAdapter.toJson(writer, value.importoDebito)
        writer.endObject()
    }
}
