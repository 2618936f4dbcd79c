/*
 * Converts ParametriPct to and from a JSON object with the keys dordedex and parametri, each value
 * going through a delegate Moshi adapter built once in the constructor. fromJson keeps whichever
 * of the two keys appear, skips any other key, and passes both to the data class constructor;
 * toJson writes both keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ParametriPctJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriPct>() {

    /**
     * Index 0 and index 1 are the branch labels used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dordedex",
        "parametri",
    )

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
            emptySet(),
            "dordedex",
        )

    private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "parametri",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ParametriPct)"

    override fun fromJson(reader: JsonReader): ParametriPct {
        var dordedex: List<SaldoRapporto>? = null
        // A key missing from the JSON leaves its local at null, which is also the data class
        // default, so no mask of present keys is needed.
        var parametri: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key is read again and the later value replaces the earlier one.
                0 -> dordedex = dordedexAdapter.fromJson(reader)
                1 -> parametri = parametriAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so the name and its value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParametriPct(
            dordedex = dordedex,
            parametri = parametri,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriPct?) {
        // Only non-null values can be written; nullable callers need the nullSafe wrapper the
        // message names.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }
}
