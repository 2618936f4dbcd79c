/*
 * Converts RavRevocaRequestAutenticata to and from a JSON object by handing each property to a
 * child adapter that is obtained from the Moshi instance once, at construction. Reading matches
 * keys against a fixed option table and collects values into locals. The object is built only
 * after the closing brace, so the required codiceRapporto can be checked first. Writing emits all
 * four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RavRevocaRequestAutenticataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RavRevocaRequestAutenticata>() {
    /**
     * Positions here are the indices that selectName returns, so this order must match the when
     * branches in fromJson: 0 is codiceRapporto and 3 is rav.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "codiceRapporto",
        "funzione",
        "credenziale",
        "rav"
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "codiceRapporto"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "funzione"
        )

    private val nullableCredenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva?> =
        moshi.adapter(
            CredenzialeDispositiva::class.java,
            emptySet(),
            "credenziale"
        )

    private val nullableRavAdapter: JsonAdapter<Rav?> =
        moshi.adapter(
            Rav::class.java,
            emptySet(),
            "rav"
        )

    override fun fromJson(reader: JsonReader): RavRevocaRequestAutenticata {
        var codiceRapporto: Long? = null
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var rav: Rav? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for codiceRapporto fails at once. A repeated key simply
                // overwrites the earlier value.
                0 -> codiceRapporto = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceRapporto", "codiceRapporto", reader)
                1 -> funzione = nullableStringAdapter.fromJson(reader)
                2 -> credenziale = nullableCredenzialeDispositivaAdapter.fromJson(reader)
                3 -> rav = nullableRavAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If codiceRapporto never appeared, its local is still null and construction throws.
        // Absent optional keys stay null, matching the constructor defaults.
        return RavRevocaRequestAutenticata(
            codiceRapporto = codiceRapporto ?: throw Util.missingProperty("codiceRapporto", "codiceRapporto", reader),
            funzione = funzione,
            credenziale = credenziale,
            rav = rav
        )
    }

    /**
     * A null value is rejected rather than written. Whether null properties appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RavRevocaRequestAutenticata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("funzione")
        nullableStringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        nullableCredenzialeDispositivaAdapter.toJson(writer, value.credenziale)
        writer.name("rav")
        nullableRavAdapter.toJson(writer, value.rav)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RavRevocaRequestAutenticata").append(')')
    }
}
