/*
 * Reads and writes ListeInviatiBozze as a JSON object through Moshi, with the same layout as
 * ListeInviatiBozzeEsteroJsonAdapter but for IxveBex lists. fromJson must consume the opening and
 * closing braces around its loop over names. toJson refuses a null value unless the adapter is
 * wrapped with nullSafe().
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListeInviatiBozzeJsonAdapter(moshi: Moshi) : JsonAdapter<ListeInviatiBozze>() {
    private val options: JsonReader.Options = JsonReader.Options.of("listaInviati", "listaBozze")

    /**
     * Both fields share this adapter because both hold IxveBex lists.
     */
    private val listAdapter: JsonAdapter<List<IxveBex>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, IxveBex::class.java),
            emptySet(), "listaInviati")

    override fun fromJson(reader: JsonReader): ListeInviatiBozze {
        reader.beginObject()
        var listaInviati: List<IxveBex>? = null
        var listaBozze: List<IxveBex>? = null
        while (reader.hasNext()) {
            // selectName matches against options, giving 0 for listaInviati, 1 for listaBozze and
            // -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    listaInviati = (listAdapter.fromJson(reader))
                }
                1 -> {
                    listaBozze = (listAdapter.fromJson(reader))
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace once hasNext reports no more names, and the result
        // keeps null for any key that was missing.
        reader.endObject()
        return ListeInviatiBozze(
            listaInviati = listaInviati,
            listaBozze = listaBozze
        )
    }

    override fun toJson(writer: JsonWriter, value: ListeInviatiBozze?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("listaInviati")
        listAdapter.toJson(writer, value.listaInviati)
        writer.name("listaBozze")
        listAdapter.toJson(writer, value.listaBozze)
        writer.endObject()
    }

    /**
     * The 42 passed to buildString is only the builder's starting capacity, and the text is
     * GeneratedJsonAdapter(ListeInviatiBozze).
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ListeInviatiBozze").append(')') }
}
