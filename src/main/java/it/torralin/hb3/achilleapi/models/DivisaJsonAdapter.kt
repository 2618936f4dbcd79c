/*
 * Converts Divisa to and from a JSON object with the keys codice and descrizione, using one String
 * adapter from the given Moshi for both. fromJson matches names against options and skips unknown
 * ones, while toJson writes both names in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DivisaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Divisa>() {
    private val options: Options
    private val nullableStringAdapter: JsonAdapter<kotlin.String?>
    
    init {
        // The indices here, codice 0 and descrizione 1, are the values fromJson branches on, so
        // reordering them swaps the two fields.
        options = Options.of("codice", "descrizione")
        nullableStringAdapter = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet<Annotation>(), "codice")
    }
    
    override fun fromJson(reader: JsonReader): Divisa {
        var codice: kotlin.String? = null
        var descrizione: kotlin.String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> codice = nullableStringAdapter.fromJson(reader)
                1 -> descrizione = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its field null, and a repeated key keeps its later value.
        return Divisa(codice = codice, descrizione = descrizione)
    }
    
    override fun toJson(writer: JsonWriter, value_: Divisa?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values still go through the adapter; Moshi's writer omits them with their names
        // unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("codice")
        nullableStringAdapter.toJson(writer, value_.codice)
        writer.name("descrizione")
        nullableStringAdapter.toJson(writer, value_.descrizione)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(Divisa)"
    }
    
}
