/*
 * Converts ParametriPostepay to and from a JSON object with the keys dordedex and parametri,
 * passing each value through a delegate Moshi adapter created once in the constructor. fromJson
 * fills whichever of the two keys appear, ignores any other key, and then calls the data class
 * constructor; toJson emits both keys every time, including null properties, through the same
 * delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ParametriPostepayJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriPostepay>() {

    /**
     * Order matters: index 0 is "dordedex" and index 1 is "parametri", matching the when branches
     * below.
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

    override fun toString(): String = "GeneratedJsonAdapter(ParametriPostepay)"

    override fun fromJson(reader: JsonReader): ParametriPostepay {
        var dordedex: List<SaldoRapporto>? = null
        // Both locals start at null, which matches the data class defaults, so a missing key gives
        // the same result as an absent constructor argument.
        var parametri: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key occurs twice, the later value overwrites the earlier one.
                0 -> dordedex = dordedexAdapter.fromJson(reader)
                1 -> parametri = parametriAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so it and its value must
                    // both be skipped before the loop checks for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ParametriPostepay(
            dordedex = dordedex,
            parametri = parametri,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriPostepay?) {
        // A null object cannot be written here; callers with nullable values wrap this adapter in
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key order in the output is fixed: "dordedex", then "parametri".
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }
}
