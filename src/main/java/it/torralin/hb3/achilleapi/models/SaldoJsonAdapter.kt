/*
 * Converts a Saldo to and from a JSON object holding a currency string, eight numeric amounts and
 * a boolean flag, every field optional. One string adapter, one double adapter and one boolean
 * adapter are taken from the Moshi instance at construction and shared across fields; the double
 * adapter serves all eight amounts. fromJson collects values into local variables as keys arrive
 * in any order, skips unknown keys, and builds the Saldo only after the closing brace. toJson
 * writes all ten names in the same order as the options list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaldoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Saldo>() {

    /**
     * selectName maps a key to its position here, so the branches in fromJson must follow this
     * exact order; inserting a name shifts every later index, and "cambio" would no longer be 7
     * and reach cambio.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "divisa",
            "saldoContabile",
            "saldoDisponibile",
            "operazioniNonContabilizzate",
            "fido",
            "fidoComplessivo",
            "fidoUtilizzato",
            "cambio",
            "saldoTimeDeposit",
            "mostraAvviso",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "divisa",
        )

    /**
     * One boxed Double adapter reads and writes every amount from saldoContabile through
     * saldoTimeDeposit; the name given is just the first of them.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "saldoContabile",
        )

    /**
     * Boolean::class.javaObjectType yields the boxed type, which matches the nullable Boolean?
     * declared for mostraAvviso.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "mostraAvviso",
        )

    override fun toString(): String = "GeneratedJsonAdapter(Saldo)"

    override fun fromJson(reader: JsonReader): Saldo {
        reader.beginObject()

        var divisa: String? = null
        var saldoContabile: Double? = null
        var saldoDisponibile: Double? = null
        var operazioniNonContabilizzate: Double? = null
        var fido: Double? = null
        var fidoComplessivo: Double? = null
        var fidoUtilizzato: Double? = null
        var cambio: Double? = null
        var saldoTimeDeposit: Double? = null
        // Each local starts null, so any key absent from the input leaves that field null in the
        // result.
        var mostraAvviso: Boolean? = null

        while (reader.hasNext()) {
            // Indices 0 to 9 follow the options list; if a key is repeated, its local is
            // reassigned and the last value wins.
            when (reader.selectName(options)) {
                0 -> divisa = stringAdapter.fromJson(reader)
                1 -> saldoContabile = doubleAdapter.fromJson(reader)
                2 -> saldoDisponibile = doubleAdapter.fromJson(reader)
                3 -> operazioniNonContabilizzate = doubleAdapter.fromJson(reader)
                4 -> fido = doubleAdapter.fromJson(reader)
                5 -> fidoComplessivo = doubleAdapter.fromJson(reader)
                6 -> fidoUtilizzato = doubleAdapter.fromJson(reader)
                7 -> cambio = doubleAdapter.fromJson(reader)
                8 -> saldoTimeDeposit = doubleAdapter.fromJson(reader)
                9 -> mostraAvviso = booleanAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is still pending after selectName, so it is skipped before
                    // its value, which may itself be an object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        // The loop has consumed every member once hasNext is false, so the reader sits at the
        // closing brace that endObject expects.
        reader.endObject()
        return Saldo(
            divisa = divisa,
            saldoContabile = saldoContabile,
            saldoDisponibile = saldoDisponibile,
            operazioniNonContabilizzate = operazioniNonContabilizzate,
            fido = fido,
            fidoComplessivo = fidoComplessivo,
            fidoUtilizzato = fidoUtilizzato,
            cambio = cambio,
            saldoTimeDeposit = saldoTimeDeposit,
            mostraAvviso = mostraAvviso,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Saldo?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is handed to its adapter even when null; whether a null entry appears in the
        // output depends on how the writer treats null values.
        writer.beginObject()

        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)

        writer.name("saldoContabile")
        doubleAdapter.toJson(writer, value.saldoContabile)

        writer.name("saldoDisponibile")
        doubleAdapter.toJson(writer, value.saldoDisponibile)

        writer.name("operazioniNonContabilizzate")
        doubleAdapter.toJson(writer, value.operazioniNonContabilizzate)

        writer.name("fido")
        doubleAdapter.toJson(writer, value.fido)

        writer.name("fidoComplessivo")
        doubleAdapter.toJson(writer, value.fidoComplessivo)

        writer.name("fidoUtilizzato")
        doubleAdapter.toJson(writer, value.fidoUtilizzato)

        writer.name("cambio")
        doubleAdapter.toJson(writer, value.cambio)

        writer.name("saldoTimeDeposit")
        doubleAdapter.toJson(writer, value.saldoTimeDeposit)

        writer.name("mostraAvviso")
        booleanAdapter.toJson(writer, value.mostraAvviso)

        writer.endObject()
    }
}
