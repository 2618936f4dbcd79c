/*
 * Converts InfoPrelievoInput to and from a JSON object. codiceContrattoSelfService is required,
 * while rapporto and importo are optional. fromJson reads all three keys through nullable
 * adapters, skips unknown keys and checks the required value only when it builds the model after
 * endObject. toJson writes the three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfoPrelievoInputJsonAdapter(moshi: Moshi) : JsonAdapter<InfoPrelievoInput>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codiceContrattoSelfService", "rapporto", "importo")

    /**
     * The adapter is nullable even though the property is not, so a JSON null is accepted while
     * reading. For example, "codiceContrattoSelfService": null leaves the local null, and
     * construction then throws missingProperty, exactly as it does for an absent key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "codiceContrattoSelfService")

    private val nullableRapportoPrelievoCardlessAdapter: JsonAdapter<RapportoPrelievoCardless?> =
        moshi.adapter(RapportoPrelievoCardless::class.java, emptySet(), "rapporto")

    /**
     * javaObjectType gives the boxed Double, so importo can hold a JSON null instead of a
     * primitive zero.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    override fun toString(): String = "GeneratedJsonAdapter(InfoPrelievoInput)"

    override fun fromJson(reader: JsonReader): InfoPrelievoInput {
        var codiceContrattoSelfService: String? = null
        var rapporto: RapportoPrelievoCardless? = null
        var importo: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is codiceContrattoSelfService, 1 is rapporto and 2 is importo, as listed
                // in options.
                0 -> codiceContrattoSelfService = nullableStringAdapter.fromJson(reader)
                1 -> rapporto = nullableRapportoPrelievoCardlessAdapter.fromJson(reader)
                2 -> importo = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options are consumed together with their values, so extra fields
                    // in the body don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // codiceContrattoSelfService is required; the other defaults are null.
        return InfoPrelievoInput(
            codiceContrattoSelfService = codiceContrattoSelfService
                ?: throw Util.missingProperty("codiceContrattoSelfService", "codiceContrattoSelfService", reader),
            rapporto = rapporto,
            importo = importo,
        )
    }

    override fun toJson(writer: JsonWriter, value: InfoPrelievoInput?) {
        // A null top-level value is rejected; null rapporto or importo are written by their own
        // delegates.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceContrattoSelfService")
        // value.codiceContrattoSelfService is non-null by type, so the nullable adapter always
        // receives a string here.
        nullableStringAdapter.toJson(writer, value.codiceContrattoSelfService)
        writer.name("rapporto")
        nullableRapportoPrelievoCardlessAdapter.toJson(writer, value.rapporto)
        writer.name("importo")
        nullableDoubleAdapter.toJson(writer, value.importo)
        writer.endObject()
    }
}
