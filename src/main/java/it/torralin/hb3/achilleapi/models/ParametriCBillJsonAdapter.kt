/*
 * Converts between a JSON object and ParametriCBill. fromJson reads the two known keys in any
 * order into locals, skips any other key, and builds the object once the JSON object ends. toJson
 * writes dordedex then parametri. Options indices, when branches and constructor order must stay
 * aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ParametriCBillJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriCBill>() {
    /**
     * Index 0 maps to dordedex and index 1 to parametri in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

    private val saldoListAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    /**
     * Typed Any, so nested values come back in Moshi's standard untyped forms.
     */
    private val anyMapAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "parametri")

    override fun fromJson(reader: JsonReader): ParametriCBill {
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For a name outside options, selectName returns -1 without consuming it, so both name
            // and value are skipped.
            when (reader.selectName(options)) {
                0 -> dordedex = saldoListAdapter.fromJson(reader)
                1 -> parametri = anyMapAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Keys missing from the JSON leave their property null.
        return ParametriCBill(dordedex, parametri)
    }

    override fun toJson(writer: JsonWriter, value: ParametriCBill?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fixed key order on output; unknown keys from the input are not written back.
        writer.beginObject()
        writer.name("dordedex"); saldoListAdapter.toJson(writer, value.dordedex)
        writer.name("parametri"); anyMapAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriCBill)"
}
