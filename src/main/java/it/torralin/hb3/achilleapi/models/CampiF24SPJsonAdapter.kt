/*
 * Converts CampiF24SP to and from JSON with Moshi. The constructor looks up one typed adapter per
 * value type. fromJson walks the object, stores each recognised key in a local and builds the
 * model once the object closes. toJson writes every key in a fixed order. The order of names in
 * options must match the numbered branches in fromJson.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CampiF24SPJsonAdapter(moshi: Moshi) : JsonAdapter<CampiF24SP>() {
    /**
     * The positions here are the indexes selectName returns, from 0 for codiceTipologia to 5 for
     * annoRiferimento; reordering this list without the when branches would store values in the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceTipologia", "stato",
            "importoCommissioni", "canale", "progressivoInserimento", "annoRiferimento")

    /**
     * Shared by codiceTipologia and canale; the last argument only names a field for Moshi's
     * lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "codiceTipologia")

    private val statoAdapter: JsonAdapter<CampiF24SP.Stato?> = moshi.adapter(CampiF24SP.Stato::class.java,
            emptySet(), "stato")

    /**
     * javaObjectType asks for the boxed Double adapter, so a JSON null reads as Kotlin null; a
     * primitive adapter would reject it.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "importoCommissioni")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "progressivoInserimento")

    override fun toString(): String = buildString(37) {

        append("GeneratedJsonAdapter(").append("CampiF24SP").append(')')
    }

    override fun fromJson(reader: JsonReader): CampiF24SP {
        var codiceTipologia: String? = null
        var stato: CampiF24SP.Stato? = null
        var importoCommissioni: Double? = null
        var canale: String? = null
        var progressivoInserimento: Int? = null
        var annoRiferimento: Int? = null
        reader.beginObject()
        // A key repeated in the input overwrites the earlier value, and a key never seen leaves
        // its local null, which the constructor takes as is.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName drops the unmatched key and skipValue
                    // consumes its value, nested objects or arrays included, so the loop resumes
                    // at the next key.
                    reader.skipValue()
                }
                0 -> codiceTipologia = this.stringAdapter.fromJson(reader)
                1 -> stato = this.statoAdapter.fromJson(reader)
                2 -> importoCommissioni = this.doubleAdapter.fromJson(reader)
                3 -> canale = this.stringAdapter.fromJson(reader)
                4 -> progressivoInserimento = this.integerAdapter.fromJson(reader)
                5 -> annoRiferimento = this.integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CampiF24SP(
            codiceTipologia = codiceTipologia,
            stato = stato,
            importoCommissioni = importoCommissioni,
            canale = canale,
            progressivoInserimento = progressivoInserimento,
            annoRiferimento = annoRiferimento
        )
    }

    override fun toJson(writer: JsonWriter, value: CampiF24SP?) {
        // Every call writes all six names in the same order. A null property is handed to its
        // adapter, and with the writer's serializeNulls off, Moshi's default, that name is then
        // dropped from the output.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceTipologia")
        this.stringAdapter.toJson(writer, value.codiceTipologia)
        writer.name("stato")
        this.statoAdapter.toJson(writer, value.stato)
        writer.name("importoCommissioni")
        this.doubleAdapter.toJson(writer, value.importoCommissioni)
        writer.name("canale")
        this.stringAdapter.toJson(writer, value.canale)
        writer.name("progressivoInserimento")
        this.integerAdapter.toJson(writer, value.progressivoInserimento)
        writer.name("annoRiferimento")
        this.integerAdapter.toJson(writer, value.annoRiferimento)
        writer.endObject()
    }
}
