/*
 * Converts a RigaSezioneRegioni to and from a JSON object with six named fields. Values go through
 * a String, an Int and a Double adapter that Moshi supplies once, at construction. fromJson
 * accepts the fields in any order and holds each in a nullable local. It throws at once on an
 * explicit JSON null and, after the object closes, on any field that never appeared. toJson always
 * writes all six fields in one fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RigaSezioneRegioniJsonAdapter(moshi: Moshi) : JsonAdapter<RigaSezioneRegioni>() {
    /**
     * Each name's position in this list is the index that selectName returns, and the when
     * branches in fromJson depend on it: 0 is codiceRegione and 5 is importoCredito. Reordering
     * the list without also reordering the branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceRegione",
        "codiceTributo", "infoTributo", "annoRiferimento", "importoDebito", "importoCredito")

    /**
     * One adapter for each value type is shared: the String adapter serves three fields and the
     * Double adapter serves both amounts.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "codiceRegione")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "annoRiferimento")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "importoDebito")

    override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneRegioni)"

    override fun fromJson(reader: JsonReader): RigaSezioneRegioni {
        reader.beginObject()
        // A local that is still null after the loop means its name never appeared in the object.
        var codiceRegione: String? = null
        var codiceTributo: String? = null
        var infoTributo: String? = null
        var annoRiferimento: Int? = null
        var importoDebito: Double? = null
        var importoCredito: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // The field's name appeared but its value was JSON null, so reading fails here and
                // never reaches the missing-field check. If a name appears twice, the later value
                // replaces the earlier one.
                0 -> codiceRegione = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("codiceRegione", "codiceRegione", reader)
                1 -> codiceTributo = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("codiceTributo", "codiceTributo", reader)
                2 -> infoTributo = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("infoTributo", "infoTributo", reader)
                3 -> annoRiferimento = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("annoRiferimento", "annoRiferimento", reader)
                4 -> importoDebito = this.doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("importoDebito", "importoDebito", reader)
                5 -> importoCredito = this.doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("importoCredito", "importoCredito", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned. For example,
                    // {"extra":1} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six properties are required. Each one that is absent raises missingProperty with its
        // own name.
        return RigaSezioneRegioni(
            codiceRegione ?: throw Util.missingProperty("codiceRegione", "codiceRegione", reader),
            codiceTributo ?: throw Util.missingProperty("codiceTributo", "codiceTributo", reader),
            infoTributo ?: throw Util.missingProperty("infoTributo", "infoTributo", reader),
            annoRiferimento ?: throw Util.missingProperty("annoRiferimento", "annoRiferimento", reader),
            importoDebito ?: throw Util.missingProperty("importoDebito", "importoDebito", reader),
            importoCredito ?: throw Util.missingProperty("importoCredito", "importoCredito", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RigaSezioneRegioni?) {
        // Only a non-null row is written. To write a nullable row, wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceRegione")
        this.stringAdapter.toJson(writer, value.codiceRegione)
        writer.name("codiceTributo")
        this.stringAdapter.toJson(writer, value.codiceTributo)
        writer.name("infoTributo")
        this.stringAdapter.toJson(writer, value.infoTributo)
        writer.name("annoRiferimento")
        this.intAdapter.toJson(writer, value.annoRiferimento)
        writer.name("importoDebito")
        this.doubleAdapter.toJson(writer, value.importoDebito)
        writer.name("importoCredito")
        this.doubleAdapter.toJson(writer, value.importoCredito)
        writer.endObject()
    }
}
