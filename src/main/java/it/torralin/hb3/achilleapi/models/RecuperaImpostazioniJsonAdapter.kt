/*
 * Converts RecuperaImpostazioni to and from JSON. The four string properties share one nullable
 * String adapter, and the list is read through an adapter built for the full generic
 * List<SogliaDaRecuperare> type. fromJson tolerates missing, null and unknown keys, because every
 * property is optional. toJson writes the five keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecuperaImpostazioniJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecuperaImpostazioni>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "numeroContratto",
        "numeroTelefono",
        "returnCode",
        "returnMessage",
        "rangeSoglie"
    )

    /**
     * Reused for numeroContratto, numeroTelefono, returnCode and returnMessage, although it is
     * requested under the name of the first of these fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "numeroContratto"
        )

    /**
     * Types.newParameterizedType is needed because List::class.java alone loses the element type.
     * Moshi needs that type to pick the adapter for each SogliaDaRecuperare entry.
     */
    private val nullableListOfSogliaDaRecuperareAdapter: JsonAdapter<List<SogliaDaRecuperare>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SogliaDaRecuperare::class.java
            ),
            emptySet(),
            "rangeSoglie"
        )

    override fun fromJson(reader: JsonReader): RecuperaImpostazioni {
        var numeroContratto: String? = null
        var numeroTelefono: String? = null
        var returnCode: String? = null
        var returnMessage: String? = null
        var rangeSoglie: List<SogliaDaRecuperare>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 to 3 all go to the shared string adapter, and index 4 reads the list. A
            // JSON null for rangeSoglie leaves it null rather than empty.
            when (reader.selectName(options)) {
                0 -> numeroContratto = nullableStringAdapter.fromJson(reader)
                1 -> numeroTelefono = nullableStringAdapter.fromJson(reader)
                2 -> returnCode = nullableStringAdapter.fromJson(reader)
                3 -> returnMessage = nullableStringAdapter.fromJson(reader)
                4 -> rangeSoglie = nullableListOfSogliaDaRecuperareAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecuperaImpostazioni(
            numeroContratto = numeroContratto,
            numeroTelefono = numeroTelefono,
            returnCode = returnCode,
            returnMessage = returnMessage,
            rangeSoglie = rangeSoglie
        )
    }

    /**
     * Throws on a null value. A null list or string property is passed to its child adapter, which
     * writes a JSON null in its place.
     */
    override fun toJson(writer: JsonWriter, value: RecuperaImpostazioni?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numeroContratto")
        nullableStringAdapter.toJson(writer, value.numeroContratto)
        writer.name("numeroTelefono")
        nullableStringAdapter.toJson(writer, value.numeroTelefono)
        writer.name("returnCode")
        nullableStringAdapter.toJson(writer, value.returnCode)
        writer.name("returnMessage")
        nullableStringAdapter.toJson(writer, value.returnMessage)
        writer.name("rangeSoglie")
        nullableListOfSogliaDaRecuperareAdapter.toJson(writer, value.rangeSoglie)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RecuperaImpostazioni").append(')')
    }
}
