/*
 * Converts ListeInviatiBozzeEstero to and from a JSON object through Moshi. fromJson walks the
 * object's names, hands each known list value to one shared list adapter and builds the data class
 * at the end, while toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListeInviatiBozzeEsteroJsonAdapter(moshi: Moshi) : JsonAdapter<ListeInviatiBozzeEstero>() {
    /**
     * Index order matters here: selectName returns 0 for listaInviati and 1 for listaBozze, and
     * the when branches below rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listaInviati", "listaBozze")

    /**
     * One adapter serves both fields, since both hold TalbeLor lists.
     */
    private val listAdapter: JsonAdapter<List<TalbeLor>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TalbeLor::class.java),
            emptySet(), "listaInviati")

    override fun fromJson(reader: JsonReader): ListeInviatiBozzeEstero {
        reader.beginObject()
        var listaInviati: List<TalbeLor>? = null
        var listaBozze: List<TalbeLor>? = null
        // A key absent from the input leaves its list null, and a key given twice keeps the last
        // value read.
        while (reader.hasNext()) {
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
                    // Skipping the value as well as the name leaves the reader on the next name,
                    // so the loop can go on.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ListeInviatiBozzeEstero(
            listaInviati = listaInviati,
            listaBozze = listaBozze
        )
    }

    /**
     * Both keys are always written, so a null list is passed to listAdapter rather than being left
     * out.
     */
    override fun toJson(writer: JsonWriter, value: ListeInviatiBozzeEstero?) {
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

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ListeInviatiBozzeEstero").append(')') }
}
