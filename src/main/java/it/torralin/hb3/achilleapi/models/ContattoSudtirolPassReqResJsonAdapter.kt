/*
 * Converts ContattoSudtirolPassReqRes to and from JSON with Moshi, using three shared delegate
 * adapters, one each for Long, String and Boolean values. Reading collects the five known keys
 * into locals and calls the data class's constructor directly, with no default mask. Writing emits
 * the same five keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContattoSudtirolPassReqResJsonAdapter(moshi: Moshi) : JsonAdapter<ContattoSudtirolPassReqRes>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("seq", "pan", "isDefault", "etichetta", "dispensaCredenziale")
    private val longAdapter: JsonAdapter<kotlin.Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "seq")
    private val stringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(String::class.java, emptySet(), "pan")
    /**
     * This delegate serves both isDefault and dispensaCredenziale, just as stringAdapter serves
     * both pan and etichetta; the label passed to each lookup names only the first property.
     */
    private val booleanAdapter: JsonAdapter<kotlin.Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDefault")

    override fun fromJson(reader: JsonReader): ContattoSudtirolPassReqRes? {

        var seq: kotlin.Long? = null
        var pan: kotlin.String? = null
        var isDefault: kotlin.Boolean? = null
        var etichetta: kotlin.String? = null
        var dispensaCredenziale: kotlin.Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order in options, and a key seen twice keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> seq = longAdapter.fromJson(reader)
                1 -> pan = stringAdapter.fromJson(reader)
                2 -> isDefault = booleanAdapter.fromJson(reader)
                3 -> etichetta = stringAdapter.fromJson(reader)
                4 -> dispensaCredenziale = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON stay null, which equals each property's declared default, so
        // no default mask is needed here.
        return ContattoSudtirolPassReqRes(
            seq = seq,
            pan = pan,
            isDefault = isDefault,
            etichetta = etichetta,
            dispensaCredenziale = dispensaCredenziale
        )
    }

    override fun toJson(writer: JsonWriter, value: ContattoSudtirolPassReqRes?) {
        // A null value is rejected; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seq"); longAdapter.toJson(writer, value.seq)
        writer.name("pan"); stringAdapter.toJson(writer, value.pan)
        writer.name("isDefault"); booleanAdapter.toJson(writer, value.isDefault)
        writer.name("etichetta"); stringAdapter.toJson(writer, value.etichetta)
        writer.name("dispensaCredenziale"); booleanAdapter.toJson(writer, value.dispensaCredenziale)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContattoSudtirolPassReqRes)"
}
