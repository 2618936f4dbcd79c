/*
 * Converts between a JSON object and ProfiloAnagrafe using Moshi. fromJson matches each key
 * against the options table and reads the value through one of two shared adapters, chosen by the
 * key's index. It skips keys it does not know and builds the data class from the collected locals,
 * so any absent key leaves that field null. toJson writes the ten keys back in one fixed order.
 * Whenever a field is added or renamed, the options list, the when branches and the write order
 * must be changed together.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfiloAnagrafeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfiloAnagrafe>() {

    /**
     * A key's position in this list is the index selectName returns. For example, "cap" is sixth,
     * so it comes back as 5 and lands in the cap branch. Reordering entries without renumbering
     * the when swaps fields without any error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nomeIntestazione",
        "cognomeIntestazione",
        "tipoVia",
        "nomeVia",
        "numeroVia",
        "cap",
        "comune",
        "provincia",
        "codiceAgenzia",
        "descrizioneAgenzia")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "nomeIntestazione")

    /**
     * The boxed Integer type lets a JSON null read as null instead of failing. This one adapter
     * serves both cap and codiceAgenzia.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "cap")

    override fun fromJson(reader: JsonReader): ProfiloAnagrafe {
        reader.beginObject()
        var nomeIntestazione: String? = null
        var cognomeIntestazione: String? = null
        var tipoVia: String? = null
        var nomeVia: String? = null
        var numeroVia: String? = null
        var cap: Int? = null
        var comune: String? = null
        var provincia: String? = null
        var codiceAgenzia: Int? = null
        var descrizioneAgenzia: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and does not consume it, so that
            // branch must skip the name before the value. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> nomeIntestazione = stringAdapter.fromJson(reader)
                1 -> cognomeIntestazione = stringAdapter.fromJson(reader)
                2 -> tipoVia = stringAdapter.fromJson(reader)
                3 -> nomeVia = stringAdapter.fromJson(reader)
                4 -> numeroVia = stringAdapter.fromJson(reader)
                5 -> cap = integerAdapter.fromJson(reader)
                6 -> comune = stringAdapter.fromJson(reader)
                7 -> provincia = stringAdapter.fromJson(reader)
                8 -> codiceAgenzia = integerAdapter.fromJson(reader)
                9 -> descrizioneAgenzia = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared is passed as null, which matches the constructor defaults.
        return ProfiloAnagrafe(
            nomeIntestazione = nomeIntestazione,
            cognomeIntestazione = cognomeIntestazione,
            tipoVia = tipoVia,
            nomeVia = nomeVia,
            numeroVia = numeroVia,
            cap = cap,
            comune = comune,
            provincia = provincia,
            codiceAgenzia = codiceAgenzia,
            descrizioneAgenzia = descrizioneAgenzia)
    }

    override fun toJson(writer: JsonWriter, value: ProfiloAnagrafe?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options list. Null fields are handed to the
        // adapters like any other value, and the writer's null setting decides whether they
        // appear.
        writer.beginObject()
        writer.name("nomeIntestazione")
        stringAdapter.toJson(writer, value.nomeIntestazione)
        writer.name("cognomeIntestazione")
        stringAdapter.toJson(writer, value.cognomeIntestazione)
        writer.name("tipoVia")
        stringAdapter.toJson(writer, value.tipoVia)
        writer.name("nomeVia")
        stringAdapter.toJson(writer, value.nomeVia)
        writer.name("numeroVia")
        stringAdapter.toJson(writer, value.numeroVia)
        writer.name("cap")
        integerAdapter.toJson(writer, value.cap)
        writer.name("comune")
        stringAdapter.toJson(writer, value.comune)
        writer.name("provincia")
        stringAdapter.toJson(writer, value.provincia)
        writer.name("codiceAgenzia")
        integerAdapter.toJson(writer, value.codiceAgenzia)
        writer.name("descrizioneAgenzia")
        stringAdapter.toJson(writer, value.descrizioneAgenzia)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(ProfiloAnagrafe)")
    }
}
