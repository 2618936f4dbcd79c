/*
 * Maps JSON objects holding up to seventeen quote keys to WatchlistQuotazione and back with Moshi.
 * fromJson keeps one nullable local per property and assigns it when its key appears. It skips any
 * other key, then passes all the locals to the data class constructor by name. toJson writes every
 * property under its JSON name in the order of options. Four delegate adapters, for String, Int,
 * Double and OffsetDateTime, convert the values, and each one serves every property of its type.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.OffsetDateTime

class WatchlistQuotazioneJsonAdapter(moshi: Moshi) : JsonAdapter<WatchlistQuotazione>() {
    /**
     * A name's index here is the number selectName returns and the when branch in fromJson that
     * handles it. Inserting or reordering a name without shifting the branches sends values to the
     * wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codice",
        "codiceMercato",
        "desc",
        "trend",
        "varPerc",
        "valoreMax",
        "valoreMin",
        "apertura",
        "chiusura",
        "ultimoPrezzo",
        "oraUltimoPrezzo",
        "codiceIsin",
        "miglioreDenaro",
        "miglioreLettera",
        "prezzoRiferim",
        "fixing",
        "fixingDate",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codice")
    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which matches the nullable Int?
     * property; the Double adapter below does the same.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "trend")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "varPerc")
    /**
     * Moshi has no built-in adapter for OffsetDateTime, so building this adapter fails unless the
     * Moshi instance passed in has one registered.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "oraUltimoPrezzo")

    override fun toString(): String = "GeneratedJsonAdapter(WatchlistQuotazione)"

    override fun fromJson(reader: JsonReader): WatchlistQuotazione {
        reader.beginObject()
        // Each local starts null, and a key absent from the input leaves it null. That equals the
        // null default of every WatchlistQuotazione property, so no default mask or reflective
        // constructor is needed, unlike in WatchlistJsonAdapter.
        var codice: String? = null
        var codiceMercato: String? = null
        var desc: String? = null
        var trend: Int? = null
        var varPerc: Double? = null
        var valoreMax: Double? = null
        var valoreMin: Double? = null
        var apertura: Double? = null
        var chiusura: Double? = null
        var ultimoPrezzo: Double? = null
        var oraUltimoPrezzo: OffsetDateTime? = null
        var codiceIsin: String? = null
        var miglioreDenaro: Double? = null
        var miglioreLettera: Double? = null
        var prezzoRiferim: Double? = null
        var fixing: Double? = null
        var fixingDate: OffsetDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // When a key occurs twice, the later value overwrites the earlier one.
                0 -> codice = stringAdapter.fromJson(reader)
                1 -> codiceMercato = stringAdapter.fromJson(reader)
                2 -> desc = stringAdapter.fromJson(reader)
                3 -> trend = integerAdapter.fromJson(reader)
                4 -> varPerc = doubleAdapter.fromJson(reader)
                5 -> valoreMax = doubleAdapter.fromJson(reader)
                6 -> valoreMin = doubleAdapter.fromJson(reader)
                7 -> apertura = doubleAdapter.fromJson(reader)
                8 -> chiusura = doubleAdapter.fromJson(reader)
                9 -> ultimoPrezzo = doubleAdapter.fromJson(reader)
                10 -> oraUltimoPrezzo = offsetDateTimeAdapter.fromJson(reader)
                11 -> codiceIsin = stringAdapter.fromJson(reader)
                12 -> miglioreDenaro = doubleAdapter.fromJson(reader)
                13 -> miglioreLettera = doubleAdapter.fromJson(reader)
                14 -> prezzoRiferim = doubleAdapter.fromJson(reader)
                15 -> fixing = doubleAdapter.fromJson(reader)
                16 -> fixingDate = offsetDateTimeAdapter.fromJson(reader)
                else -> {
                    // Unknown keys give -1 from selectName; the name and its full value are
                    // consumed so the loop can continue with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments bind each local to its property, so this call keeps working even if the
        // constructor's parameter order changes.
        return WatchlistQuotazione(
            codice = codice,
            codiceMercato = codiceMercato,
            desc = desc,
            trend = trend,
            varPerc = varPerc,
            valoreMax = valoreMax,
            valoreMin = valoreMin,
            apertura = apertura,
            chiusura = chiusura,
            ultimoPrezzo = ultimoPrezzo,
            oraUltimoPrezzo = oraUltimoPrezzo,
            codiceIsin = codiceIsin,
            miglioreDenaro = miglioreDenaro,
            miglioreLettera = miglioreLettera,
            prezzoRiferim = prezzoRiferim,
            fixing = fixing,
            fixingDate = fixingDate,
        )
    }

    override fun toJson(writer: JsonWriter, value: WatchlistQuotazione?) {
        // A null top-level value is rejected; a caller that must write null uses the nullSafe()
        // wrapper named in the message.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // All seventeen keys are written on every call, including those whose property is null, in
        // the same order as options.
        writer.name("codice")
        stringAdapter.toJson(writer, value.codice)
        writer.name("codiceMercato")
        stringAdapter.toJson(writer, value.codiceMercato)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("trend")
        integerAdapter.toJson(writer, value.trend)
        writer.name("varPerc")
        doubleAdapter.toJson(writer, value.varPerc)
        writer.name("valoreMax")
        doubleAdapter.toJson(writer, value.valoreMax)
        writer.name("valoreMin")
        doubleAdapter.toJson(writer, value.valoreMin)
        writer.name("apertura")
        doubleAdapter.toJson(writer, value.apertura)
        writer.name("chiusura")
        doubleAdapter.toJson(writer, value.chiusura)
        writer.name("ultimoPrezzo")
        doubleAdapter.toJson(writer, value.ultimoPrezzo)
        writer.name("oraUltimoPrezzo")
        offsetDateTimeAdapter.toJson(writer, value.oraUltimoPrezzo)
        writer.name("codiceIsin")
        stringAdapter.toJson(writer, value.codiceIsin)
        writer.name("miglioreDenaro")
        doubleAdapter.toJson(writer, value.miglioreDenaro)
        writer.name("miglioreLettera")
        doubleAdapter.toJson(writer, value.miglioreLettera)
        writer.name("prezzoRiferim")
        doubleAdapter.toJson(writer, value.prezzoRiferim)
        writer.name("fixing")
        doubleAdapter.toJson(writer, value.fixing)
        writer.name("fixingDate")
        offsetDateTimeAdapter.toJson(writer, value.fixingDate)
        writer.endObject()
    }
}
