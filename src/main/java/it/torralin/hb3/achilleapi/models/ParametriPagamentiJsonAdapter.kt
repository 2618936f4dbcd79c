/*
 * Reads and writes ParametriPagamenti as a JSON object with five keys. Each key has its own Moshi
 * adapter, built once for its declared type: a String-to-Any map, lists of the three nested enums,
 * and a SaldoRapporto list. fromJson fills local variables by option index and then calls the
 * constructor positionally. toJson writes the keys in the same order as options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class ParametriPagamentiJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriPagamenti>() {
    /**
     * The position of each name is the index matched in fromJson, from parametri as 0 to dordedex
     * as 4. Insert new names at the end or renumber the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("parametri", "tipologie",
        "tipologieRappEstinti", "stati", "dordedex")

    private val parametriAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "parametri")

    private val tipologieAdapter: JsonAdapter<List<ParametriPagamenti.Tipologie>?> = moshi.adapter<List<ParametriPagamenti.Tipologie>?>(Types.newParameterizedType(List::class.java, ParametriPagamenti.Tipologie::class.java), emptySet(),
        "tipologie")

    private val tipologieRappEstinatiAdapter: JsonAdapter<List<ParametriPagamenti.TipologieRappEstinti>?> = moshi.adapter<List<ParametriPagamenti.TipologieRappEstinti>?>(Types.newParameterizedType(List::class.java, ParametriPagamenti.TipologieRappEstinti::class.java), emptySet(), "tipologieRappEstinti")

    private val statiAdapter: JsonAdapter<List<ParametriPagamenti.Stati>?> = moshi.adapter<List<ParametriPagamenti.Stati>?>(Types.newParameterizedType(List::class.java, ParametriPagamenti.Stati::class.java), emptySet(), "stati")

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter<List<SaldoRapporto>?>(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    override fun fromJson(reader: JsonReader): ParametriPagamenti {
        reader.beginObject()
        var parametri: Map<String, Any>? = null
        var tipologie: List<ParametriPagamenti.Tipologie>? = null
        var tipologieRappEstinti: List<ParametriPagamenti.TipologieRappEstinti>? = null
        var stati: List<ParametriPagamenti.Stati>? = null
        var dordedex: List<SaldoRapporto>? = null
        // Keys may come in any order; a missing key leaves its variable null, and a repeated key
        // overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parametri = parametriAdapter.fromJson(reader)
                1 -> tipologie = tipologieAdapter.fromJson(reader)
                2 -> tipologieRappEstinti = tipologieRappEstinatiAdapter.fromJson(reader)
                3 -> stati = statiAdapter.fromJson(reader)
                4 -> dordedex = dordedexAdapter.fromJson(reader)
                -1 -> {
                    // Names not in options are dropped together with their values, so extra input
                    // properties do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each argument lines up with the constructor parameter in the same position, from
        // parametri first to dordedex last.
        return ParametriPagamenti(parametri, tipologie, tipologieRappEstinti, stati, dordedex)
    }

    /**
     * The parameter is nullable only to match the JsonAdapter signature and null is rejected here;
     * callers that need JSON null go through nullSafe(), which writes null without calling this
     * method.
     */
    override fun toJson(writer: JsonWriter, value: ParametriPagamenti?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed by these calls, whatever order the keys had when read, and
        // every key is written even when its property is null.
        writer.beginObject()
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("tipologie")
        tipologieAdapter.toJson(writer, value.tipologie)
        writer.name("tipologieRappEstinti")
        tipologieRappEstinatiAdapter.toJson(writer, value.tipologieRappEstinti)
        writer.name("stati")
        statiAdapter.toJson(writer, value.stati)
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.endObject()
    }

    /**
     * Text returned when the adapter itself is printed or logged, naming the type it handles.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ParametriPagamenti)"
}
