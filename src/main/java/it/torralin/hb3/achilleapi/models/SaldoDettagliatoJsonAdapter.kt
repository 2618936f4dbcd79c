/*
 * Converts a SaldoDettagliato to and from a JSON object with six optional fields: two timestamps,
 * two numbers and two strings. Three adapters are taken from the Moshi instance, one per field
 * type, and each one is reused for both fields of its type. fromJson reads keys in any order and
 * leaves any absent field null. toJson writes all six names in the fixed order of the options
 * list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class SaldoDettagliatoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaldoDettagliato>() {

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson; for example "limite" is index 2 and lands in limite.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "dataInterrogazione",
            "saldo",
            "limite",
            "dataScadenza",
            "intestazione",
            "tipoCarta",
        )

    /**
     * This single adapter also serves dataScadenza, even though only "dataInterrogazione" is given
     * as the field name.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "dataInterrogazione",
        )

    /**
     * javaObjectType asks for the boxed Double, so the adapter's value type is nullable; the same
     * adapter also reads limite.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "saldo",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "intestazione",
        )

    override fun toString(): String = "GeneratedJsonAdapter(SaldoDettagliato)"

    override fun fromJson(reader: JsonReader): SaldoDettagliato {
        reader.beginObject()

        var dataInterrogazione: OffsetDateTime? = null
        var saldo: Double? = null
        var limite: Double? = null
        var dataScadenza: OffsetDateTime? = null
        var intestazione: String? = null
        var tipoCarta: String? = null

        // Each branch simply reassigns its local, so if a key is repeated in the input, its later
        // value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dataInterrogazione = offsetDateTimeAdapter.fromJson(reader)
                1 -> saldo = doubleAdapter.fromJson(reader)
                2 -> limite = doubleAdapter.fromJson(reader)
                3 -> dataScadenza = offsetDateTimeAdapter.fromJson(reader)
                4 -> intestazione = stringAdapter.fromJson(reader)
                5 -> tipoCarta = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its whole value, nested or not, must both be skipped to keep the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        reader.endObject()
        return SaldoDettagliato(
            dataInterrogazione = dataInterrogazione,
            saldo = saldo,
            limite = limite,
            dataScadenza = dataScadenza,
            intestazione = intestazione,
            tipoCarta = tipoCarta,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SaldoDettagliato?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("dataInterrogazione")
        offsetDateTimeAdapter.toJson(writer, value.dataInterrogazione)

        writer.name("saldo")
        doubleAdapter.toJson(writer, value.saldo)

        writer.name("limite")
        doubleAdapter.toJson(writer, value.limite)

        writer.name("dataScadenza")
        offsetDateTimeAdapter.toJson(writer, value.dataScadenza)

        writer.name("intestazione")
        stringAdapter.toJson(writer, value.intestazione)

        writer.name("tipoCarta")
        stringAdapter.toJson(writer, value.tipoCarta)

        writer.endObject()
    }
}
