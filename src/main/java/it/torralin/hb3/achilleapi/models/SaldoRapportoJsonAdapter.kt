/*
 * Converts a SaldoRapporto to and from JSON, where rapporto is required and saldo is optional.
 * Each property has its own adapter from the Moshi instance, so the nested objects are parsed by
 * whatever adapters Moshi supplies for ProfiloRapporto and Saldo. fromJson fails when rapporto is
 * null or missing, and toJson writes both properties.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaldoRapportoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaldoRapporto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rapporto",
            "saldo",
        )

    private val rapportoAdapter: JsonAdapter<ProfiloRapporto?> =
        moshi.adapter(
            ProfiloRapporto::class.java,
            emptySet(),
            "rapporto",
        )

    private val saldoAdapter: JsonAdapter<Saldo?> =
        moshi.adapter(
            Saldo::class.java,
            emptySet(),
            "saldo",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SaldoRapporto)"

    override fun fromJson(reader: JsonReader): SaldoRapporto {
        var rapporto: ProfiloRapporto? = null
        var saldo: Saldo? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for rapporto fails at once through Util.unexpectedNull, which
                // reports the reader's current path; the rest of the object is not read.
                0 -> {
                    rapporto =
                        rapportoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "rapporto",
                                "rapporto",
                                reader,
                            )
                }

                // saldo may be null or absent and then stays null.
                1 -> saldo = saldoAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        // The check for a missing rapporto comes after endObject, so an object without that key is
        // consumed in full before Util.missingProperty throws.
        reader.endObject()
        return SaldoRapporto(
            rapporto =
                rapporto
                    ?: throw Util.missingProperty(
                        "rapporto",
                        "rapporto",
                        reader,
                    ),
            saldo = saldo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SaldoRapporto?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("rapporto")
        rapportoAdapter.toJson(writer, value.rapporto)

        writer.name("saldo")
        saldoAdapter.toJson(writer, value.saldo)

        writer.endObject()
    }
}
