/*
 * Converts CorrispondenzaParametri to and from JSON, handling its two keys with a map adapter and
 * a string adapter taken from the shared Moshi instance. Reading fills whichever keys appear and
 * builds the object with named arguments, so a missing key stays null. Writing always emits both
 * keys.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CorrispondenzaParametriJsonAdapter(moshi: Moshi) :
    JsonAdapter<CorrispondenzaParametri>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "parametri", "condizioniTrasparenza")
    /**
     * Values are typed Any, so Moshi's object adapter decides their runtime types; JSON numbers,
     * for instance, come back as Double rather than Int.
     */
    private val mapAdapter: JsonAdapter<Map<String,Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "parametri")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "condizioniTrasparenza")
    override fun fromJson(reader: JsonReader): CorrispondenzaParametri {
        reader.beginObject()
        var parametri: Map<String, Any>? = null
        var condizioniTrasparenza: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parametri = mapAdapter.fromJson(reader)
                1 -> condizioniTrasparenza = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Repeated keys overwrite earlier ones, so the last occurrence wins.
        return CorrispondenzaParametri(
            parametri = parametri,
            condizioniTrasparenza = condizioniTrasparenza
        )
    }
    override fun toJson(writer: JsonWriter, value: CorrispondenzaParametri?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parametri")
        mapAdapter.toJson(writer, value.parametri)
        writer.name("condizioniTrasparenza")
        stringAdapter.toJson(writer, value.condizioniTrasparenza)
        writer.endObject()
    }
    override fun toString(): String {
        // 45 = 21 prefix characters + 23 for the class name + 1 for the parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("CorrispondenzaParametri")
                .append(')')
        }
    }
}
