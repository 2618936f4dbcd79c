/*
 * Converts a SaldoRapportoLight to and from a JSON object with two optional nested fields,
 * rapporto and saldo, each handled by its own adapter from the Moshi instance. Unlike the
 * SaldoRapporto adapter, this one requires nothing: absent keys leave null fields and unknown keys
 * are skipped. toJson writes both names, rapporto first.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaldoRapportoLightJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaldoRapportoLight>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "rapporto",
            "saldo",
        )

    private val rapportoAdapter: JsonAdapter<ProfiloRapportoLight?> =
        moshi.adapter(
            ProfiloRapportoLight::class.java,
            emptySet(),
            "rapporto",
        )

    private val saldoAdapter: JsonAdapter<Saldo?> =
        moshi.adapter(
            Saldo::class.java,
            emptySet(),
            "saldo",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SaldoRapportoLight)"

    override fun fromJson(reader: JsonReader): SaldoRapportoLight {
        var rapporto: ProfiloRapportoLight? = null
        var saldo: Saldo? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing rapporto both yield
                // null in the result; if the key is repeated, the last value is kept.
                0 -> rapporto = rapportoAdapter.fromJson(reader)

                1 -> saldo = saldoAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        reader.endObject()
        return SaldoRapportoLight(
            rapporto = rapporto,
            saldo = saldo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SaldoRapportoLight?,
    ) {
        // Only the top-level value must be non-null; its null fields are passed on to the nested
        // adapters.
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
