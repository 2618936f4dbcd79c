/*
 * Converts QueryMotoreRicerca to and from a JSON object that holds one string under "ricerca",
 * reading and writing through Moshi's streaming reader and writer and handing the string itself to
 * a Moshi String adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QueryMotoreRicercaJsonAdapter(moshi: Moshi) : JsonAdapter<QueryMotoreRicerca>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ricerca")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ricerca")

    override fun fromJson(reader: JsonReader): QueryMotoreRicerca {
        var ricerca: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 means the name matched "ricerca"; -1 means any other name, which is skipped
            // together with its value. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> ricerca = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ricerca", "ricerca", reader)
            }
        }
        reader.endObject()
        // A missing key fails here and a JSON null fails in the branch above, because the property
        // cannot be null.
        if (ricerca == null) throw Util.missingProperty("ricerca", "ricerca", reader)
        return QueryMotoreRicerca(ricerca)
    }

    override fun toJson(writer: JsonWriter, value: QueryMotoreRicerca?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ricerca")
        stringAdapter.toJson(writer, value.ricerca)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QueryMotoreRicerca)"
}
