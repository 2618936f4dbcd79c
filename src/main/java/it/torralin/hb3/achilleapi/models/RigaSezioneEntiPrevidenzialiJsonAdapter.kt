/*
 * Converts RigaSezioneEntiPrevidenziali values to and from JSON objects with Moshi, using one
 * shared adapter per value type from the given Moshi instance. fromJson walks the object key by
 * key and matches each name by its position in options. It keeps one nullable local per property
 * and throws as soon as a read value is null. Once the object is closed, it throws for the first
 * property that never appeared, and only then builds the instance. toJson writes all nine
 * properties back under the same names, in the order of options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RigaSezioneEntiPrevidenzialiJsonAdapter(moshi: Moshi) : JsonAdapter<RigaSezioneEntiPrevidenziali>() {
    /**
     * Branch numbers in fromJson are positions in this list: periodoDaAnno is 3 and importoCredito
     * is 8. Inserting or moving a name shifts every later index, so the branches must be
     * renumbered to match.
     */
    val options: JsonReader.Options =
            JsonReader.Options.of("codiceSede", "causale", "codicePosizione", "periodoDaAnno",
                "periodoAAnno", "periodoDaMese", "periodoAMese", "importoDebito",
                "importoCredito")
    /**
     * Shared by codiceSede, causale and codicePosizione; the name given is only the first of them.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "codiceSede")
    /**
     * The single int adapter reads and writes all four period properties, not just periodoDaAnno.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "periodoDaAnno")
    /**
     * Used for both importoDebito and importoCredito.
     */
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(java.lang.Double.TYPE, emptySet(),
            "importoDebito")

    override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneEntiPrevidenziali)"

    /**
     * Example: for {"causale":"X","periodoAMese":12,"note":"y"} selectName yields 1 and 6 for the
     * known keys, which fill causale and periodoAMese, and -1 for note, which is skipped. Any Int
     * is accepted here, including a month of 13 or a start year after the end year, because no
     * range or ordering check is made. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RigaSezioneEntiPrevidenziali {
        reader.beginObject()
        var codiceSede: String? = null
        var causale: String? = null
        var codicePosizione: String? = null
        var periodoDaAnno: Int? = null
        var periodoAAnno: Int? = null
        var periodoDaMese: Int? = null
        var periodoAMese: Int? = null
        var importoDebito: Double? = null
        var importoCredito: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceSede = stringAdapter.fromJson(reader)
                    // The null check runs right after each read, so a null value stops parsing at
                    // that key, before later keys are even looked at.
                    if (codiceSede == null) {
                        throw Util.unexpectedNull("codiceSede",
                                "codiceSede", reader)
                    }
                }
                1 -> {
                    causale = stringAdapter.fromJson(reader)
                    if (causale == null) {
                        throw Util.unexpectedNull("causale", "causale",
                                reader)
                    }
                }
                2 -> {
                    codicePosizione = stringAdapter.fromJson(reader)
                    if (codicePosizione == null) {
                        throw Util.unexpectedNull("codicePosizione",
                                "codicePosizione", reader)
                    }
                }
                3 -> {
                    periodoDaAnno = intAdapter.fromJson(reader)
                    if (periodoDaAnno == null) {
                        throw Util.unexpectedNull("periodoDaAnno",
                                "periodoDaAnno", reader)
                    }
                }
                4 -> {
                    periodoAAnno = intAdapter.fromJson(reader)
                    if (periodoAAnno == null) {
                        throw Util.unexpectedNull("periodoAAnno",
                                "periodoAAnno", reader)
                    }
                }
                5 -> {
                    periodoDaMese = intAdapter.fromJson(reader)
                    if (periodoDaMese == null) {
                        throw Util.unexpectedNull("periodoDaMese",
                                "periodoDaMese", reader)
                    }
                }
                6 -> {
                    periodoAMese = intAdapter.fromJson(reader)
                    if (periodoAMese == null) {
                        throw Util.unexpectedNull("periodoAMese", "periodoAMese",
                                reader)
                    }
                }
                7 -> {
                    importoDebito = doubleAdapter.fromJson(reader)
                    if (importoDebito == null) {
                        throw Util.unexpectedNull("importoDebito",
                                "importoDebito", reader)
                    }
                }
                8 -> {
                    importoCredito = doubleAdapter.fromJson(reader)
                    if (importoCredito == null) {
                        throw Util.unexpectedNull("importoCredito",
                                "importoCredito", reader)
                    }
                }
            }
        }
        // All keys must be consumed before checking for absent ones. The checks then run in
        // declaration order, so when causale and importoCredito are both missing, only causale is
        // named in the exception.
        reader.endObject()
        if (codiceSede == null) {
            throw Util.missingProperty("codiceSede", "codiceSede", reader)
        }
        if (causale == null) {
            throw Util.missingProperty("causale", "causale", reader)
        }
        if (codicePosizione == null) {
            throw Util.missingProperty("codicePosizione", "codicePosizione", reader)
        }
        if (periodoDaAnno == null) {
            throw Util.missingProperty("periodoDaAnno", "periodoDaAnno", reader)
        }
        if (periodoAAnno == null) {
            throw Util.missingProperty("periodoAAnno", "periodoAAnno", reader)
        }
        if (periodoDaMese == null) {
            throw Util.missingProperty("periodoDaMese", "periodoDaMese", reader)
        }
        if (periodoAMese == null) {
            throw Util.missingProperty("periodoAMese", "periodoAMese", reader)
        }
        if (importoDebito == null) {
            throw Util.missingProperty("importoDebito", "importoDebito", reader)
        }
        if (importoCredito == null) {
            throw Util.missingProperty("importoCredito", "importoCredito", reader)
        }
        // Every local is non-null here because each null case threw above, which lets Kotlin
        // smart-cast them for the constructor.
        return RigaSezioneEntiPrevidenziali(
                codiceSede = codiceSede,
                causale = causale,
                codicePosizione = codicePosizione,
                periodoDaAnno = periodoDaAnno,
                periodoAAnno = periodoAAnno,
                periodoDaMese = periodoDaMese,
                periodoAMese = periodoAMese,
                importoDebito = importoDebito,
                importoCredito = importoCredito
        )
    }

    /**
     * Writes every property unconditionally, so the output always has all nine keys in options
     * order. A null value throws a NullPointerException instead of writing JSON null, so nullable
     * callers need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: RigaSezioneEntiPrevidenziali?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceSede")
        stringAdapter.toJson(writer, value.codiceSede)
        writer.name("causale")
        stringAdapter.toJson(writer, value.causale)
        writer.name("codicePosizione")
        stringAdapter.toJson(writer, value.codicePosizione)
        writer.name("periodoDaAnno")
        intAdapter.toJson(writer, value.periodoDaAnno)
        writer.name("periodoAAnno")
        intAdapter.toJson(writer, value.periodoAAnno)
        writer.name("periodoDaMese")
        intAdapter.toJson(writer, value.periodoDaMese)
        writer.name("periodoAMese")
        intAdapter.toJson(writer, value.periodoAMese)
        writer.name("importoDebito")
        doubleAdapter.toJson(writer, value.importoDebito)
        writer.name("importoCredito")
        doubleAdapter.toJson(writer, value.importoCredito)
        writer.endObject()
    }
}
