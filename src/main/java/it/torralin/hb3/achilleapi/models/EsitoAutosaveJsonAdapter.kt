/*
 * Converts EsitoAutosave to and from a JSON object with three keys, using delegate adapters that
 * the given Moshi supplies when this adapter is built. fromJson keeps each value in a local,
 * matches each key to its index in options, and builds the result only after the object closes.
 * toJson writes the three keys in a fixed order and leaves each value to its delegate.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EsitoAutosaveJsonAdapter(moshi: Moshi) : JsonAdapter<EsitoAutosave>() {
    /**
     * The position of each name sets its index in fromJson's when: autosaveBeneficiario is 0,
     * contatto is 1 and contattiSimili is 2. A new key needs a matching branch there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("autosaveBeneficiario", "contatto", "contattiSimili")

    private val nullableAutosaveBeneficiarioAdapter: JsonAdapter<EsitoAutosave.AutosaveBeneficiario?> =
        moshi.adapter(EsitoAutosave.AutosaveBeneficiario::class.java, emptySet(), "autosaveBeneficiario")

    private val nullableContattoReqResAdapter: JsonAdapter<ContattoReqRes?> =
        moshi.adapter(ContattoReqRes::class.java, emptySet(), "contatto")

    /**
     * The parameterized List<ContattoReqRes> type makes each element decode as a ContattoReqRes
     * rather than as a generic map.
     */
    private val nullableListOfContattoReqResAdapter: JsonAdapter<List<ContattoReqRes>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContattoReqRes::class.java), emptySet(), "contattiSimili")

    override fun toString(): String = "GeneratedJsonAdapter(EsitoAutosave)"

    override fun fromJson(reader: JsonReader): EsitoAutosave {
        var autosaveBeneficiario: EsitoAutosave.AutosaveBeneficiario? = null
        var contatto: ContattoReqRes? = null
        var contattiSimili: List<ContattoReqRes>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the matching name, or -1 for a key not in options. If
            // a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> autosaveBeneficiario = nullableAutosaveBeneficiarioAdapter.fromJson(reader)
                1 -> contatto = nullableContattoReqResAdapter.fromJson(reader)
                2 -> contattiSimili = nullableListOfContattoReqResAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested or not, so
                    // extra fields in a response don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every default is null, so an absent key and a JSON null give the same value.
        return EsitoAutosave(autosaveBeneficiario, contatto, contattiSimili)
    }

    override fun toJson(writer: JsonWriter, value: EsitoAutosave?) {
        if (value == null) {
            // A null top-level value is rejected here; the nullable fields inside a value go
            // through their own delegates instead.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("autosaveBeneficiario")
        nullableAutosaveBeneficiarioAdapter.toJson(writer, value.autosaveBeneficiario)
        writer.name("contatto")
        nullableContattoReqResAdapter.toJson(writer, value.contatto)
        writer.name("contattiSimili")
        nullableListOfContattoReqResAdapter.toJson(writer, value.contattiSimili)
        writer.endObject()
    }
}
