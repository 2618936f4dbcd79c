/*
 * Converts RigaSezioneIdentificativi to and from a JSON object with Moshi. fromJson reads keys in
 * any order through a fixed options table and skips unknown keys. Each value is decoded by the
 * adapter for its type, and an explicit null fails at once. After the object ends, any field that
 * never appeared raises missingProperty, and the primary constructor is then called directly,
 * since no field has a default. toJson writes the five keys back in a fixed order, so a round trip
 * keeps every value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RigaSezioneIdentificativiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RigaSezioneIdentificativi>() {
    /**
     * selectName returns the position of the matched name here, and that index chooses the branch
     * in fromJson. Keep this list and those branches in the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "tipoVeicolo",
            "elementoId",
            "codiceTributo",
            "annoRiferimento",
            "importoDebito",
        )
    /**
     * One string adapter is shared by the three text fields; the name argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "tipoVeicolo",
        )
    /**
     * The primitive int adapter throws on malformed numbers, for example on 2023.5, instead of
     * truncating them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "annoRiferimento",
        )
    /**
     * The amount is read as a primitive double, so JSON integers such as 100 are accepted as
     * 100.0.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "importoDebito",
        )

    /**
     * The locals start as null to mean "not seen yet", which lets a missing key be told apart
     * after the loop.
     */
    override fun fromJson(reader: JsonReader): RigaSezioneIdentificativi {
        var tipoVeicolo: String? = null
        var elementoId: String? = null
        var codiceTributo: String? = null
        var annoRiferimento: Int? = null
        var importoDebito: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    tipoVeicolo =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tipoVeicolo", "tipoVeicolo", reader)
                1 ->
                    elementoId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("elementoId", "elementoId", reader)
                2 ->
                    codiceTributo =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "codiceTributo",
                                "codiceTributo",
                                reader,
                            )
                // An explicit null fails here with unexpectedNull, while an absent key is reported
                // after the loop with missingProperty.
                3 ->
                    annoRiferimento =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "annoRiferimento",
                                "annoRiferimento",
                                reader,
                            )
                4 ->
                    importoDebito =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "importoDebito",
                                "importoDebito",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown key and its whole value, nested objects included, are consumed
                    // so that parsing continues at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every argument either holds a read value or throws, so a partial object is never built.
        // With a duplicate key, the last value read wins.
        return RigaSezioneIdentificativi(
            tipoVeicolo =
                tipoVeicolo ?: throw Util.missingProperty(
                    "tipoVeicolo",
                    "tipoVeicolo",
                    reader,
                ),
            elementoId =
                elementoId ?: throw Util.missingProperty(
                    "elementoId",
                    "elementoId",
                    reader,
                ),
            codiceTributo =
                codiceTributo ?: throw Util.missingProperty(
                    "codiceTributo",
                    "codiceTributo",
                    reader,
                ),
            annoRiferimento =
                annoRiferimento ?: throw Util.missingProperty(
                    "annoRiferimento",
                    "annoRiferimento",
                    reader,
                ),
            importoDebito =
                importoDebito ?: throw Util.missingProperty(
                    "importoDebito",
                    "importoDebito",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RigaSezioneIdentificativi?,
    ) {
        // Null input is rejected because the written object would have no fields; the nullSafe
        // wrapper handles nullable values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, although readers accept any
        // order.
        writer.beginObject()
        writer.name("tipoVeicolo")
        stringAdapter.toJson(writer, value.tipoVeicolo)
        writer.name("elementoId")
        stringAdapter.toJson(writer, value.elementoId)
        writer.name("codiceTributo")
        stringAdapter.toJson(writer, value.codiceTributo)
        writer.name("annoRiferimento")
        intAdapter.toJson(writer, value.annoRiferimento)
        writer.name("importoDebito")
        doubleAdapter.toJson(writer, value.importoDebito)
        writer.endObject()
    }

    /**
     * This label identifies the adapter when Moshi prints it.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneIdentificativi)"
}
