/*
 * Converts between a JSON object and ParametriBelveRa by handing each field's value to one of
 * three nested adapters, all taken from the Moshi instance at construction. fromJson collects
 * values into local variables in whatever order the keys arrive, then builds the data class once
 * the object closes. toJson writes the fields in one fixed order. The options list, the when
 * indices and the constructor argument order must all line up.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes ParametriBelveRa by JSON name. Unknown keys are skipped on read, and
 * all nine names are written on write.
 */
class ParametriBelveRaJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriBelveRa>() {
    /**
     * The position of each name here is the number selectName returns, so reordering this list
     * means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tipoImporto", "tipoPeriodo", "periodo", "statiAttivi", "statiStorici", "statiTerminato",
        "tipoDisposizione", "parametri", "dordedex"
    )

    /**
     * All seven string-map fields share this one adapter; the last argument is only the field name
     * Moshi puts in error messages.
     */
    private val stringMapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "tipoImporto")

    /**
     * Values are typed Any, so nested JSON comes back as Moshi's standard untyped forms, such as
     * maps, lists, strings, Doubles and booleans.
     */
    private val anyMapAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "parametri")

    /**
     * Each list element is read and written by whatever adapter Moshi holds for SaldoRapporto.
     */
    private val saldoListAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    /**
     * If a key appears twice, its branch runs twice and the later value wins.
     */
    override fun fromJson(reader: JsonReader): ParametriBelveRa {
        // Starting every local at null makes absent keys match the data class defaults.
        var tipoImporto: Map<String, String>? = null
        var tipoPeriodo: Map<String, String>? = null
        var periodo: Map<String, String>? = null
        var statiAttivi: Map<String, String>? = null
        var statiStorici: Map<String, String>? = null
        var statiTerminato: Map<String, String>? = null
        var tipoDisposizione: Map<String, String>? = null
        var parametri: Map<String, Any>? = null
        var dordedex: List<SaldoRapporto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For a name not in options, selectName returns -1 without consuming it, so that
            // branch must skip both the name and its value before the loop reads the next key.
            when (reader.selectName(options)) {
                0 -> tipoImporto = stringMapAdapter.fromJson(reader)
                1 -> tipoPeriodo = stringMapAdapter.fromJson(reader)
                2 -> periodo = stringMapAdapter.fromJson(reader)
                3 -> statiAttivi = stringMapAdapter.fromJson(reader)
                4 -> statiStorici = stringMapAdapter.fromJson(reader)
                5 -> statiTerminato = stringMapAdapter.fromJson(reader)
                6 -> tipoDisposizione = stringMapAdapter.fromJson(reader)
                7 -> parametri = anyMapAdapter.fromJson(reader)
                8 -> dordedex = saldoListAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Consumes the closing brace; it is reached only after hasNext reports no more names.
        reader.endObject()

        // Arguments are positional and follow the constructor order, which here happens to match
        // the options order.
        return ParametriBelveRa(tipoImporto, tipoPeriodo, periodo, statiAttivi, statiStorici, statiTerminato, tipoDisposizione, parametri, dordedex)
    }

    override fun toJson(writer: JsonWriter, value: ParametriBelveRa?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the order below, whatever order they were read in, and
        // unknown keys skipped on read are gone, so a read-then-write round trip can change the
        // JSON.
        writer.beginObject()
        writer.name("tipoImporto"); stringMapAdapter.toJson(writer, value.tipoImporto)
        writer.name("tipoPeriodo"); stringMapAdapter.toJson(writer, value.tipoPeriodo)
        writer.name("periodo"); stringMapAdapter.toJson(writer, value.periodo)
        writer.name("statiAttivi"); stringMapAdapter.toJson(writer, value.statiAttivi)
        writer.name("statiStorici"); stringMapAdapter.toJson(writer, value.statiStorici)
        writer.name("statiTerminato"); stringMapAdapter.toJson(writer, value.statiTerminato)
        writer.name("tipoDisposizione"); stringMapAdapter.toJson(writer, value.tipoDisposizione)
        writer.name("parametri"); anyMapAdapter.toJson(writer, value.parametri)
        writer.name("dordedex"); saldoListAdapter.toJson(writer, value.dordedex)
        writer.endObject()
    }

    /**
     * Identifies this adapter when it is printed, for example in error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ParametriBelveRa)"
}
