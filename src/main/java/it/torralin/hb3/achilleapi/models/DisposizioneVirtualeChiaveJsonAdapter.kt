/*
 * Converts DisposizioneVirtualeChiave to and from a flat JSON object with four keys. The
 * constructor resolves one delegate adapter per value type from the given Moshi. fromJson routes
 * each known name by its position in options to a delegate and builds the key from what it
 * collected, while toJson writes the same four names in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisposizioneVirtualeChiaveJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisposizioneVirtualeChiave>() {
    private val options: Options
    private val nullableintAdapter: JsonAdapter<kotlin.Int?>
    private val nullableStringAdapter: JsonAdapter<kotlin.String?>
    private val nullableFunzioneAdapter: JsonAdapter<DisposizioneVirtualeChiave.Funzione?>
    
    init {
        // This order fixes the indices that selectName returns and must match the branches in
        // fromJson: "funzione" sits at position 2, so it reaches nullableFunzioneAdapter.
        options = Options.of("codiceIstituto", "codiceUtente", "funzione", "codiceDisposizione")
        // javaObjectType asks for the boxed Integer adapter, which accepts JSON null, unlike the
        // primitive int adapter.
        nullableintAdapter = moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType, emptySet<Annotation>(), "codiceIstituto")
        nullableStringAdapter = moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet<Annotation>(), "codiceUtente")
        nullableFunzioneAdapter = moshi.adapter<DisposizioneVirtualeChiave.Funzione?>(DisposizioneVirtualeChiave.Funzione::class.java, emptySet<Annotation>(), "funzione")
    }
    
    override fun fromJson(reader: JsonReader): DisposizioneVirtualeChiave {
        var codiceIstituto: kotlin.Int? = null
        var codiceUtente: kotlin.String? = null
        var funzione: DisposizioneVirtualeChiave.Funzione? = null
        var codiceDisposizione: kotlin.String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unknown name, so that branch skips the
            // name and then its whole value, nested objects included.
            when (reader.selectName(options)) {
                0 -> codiceIstituto = nullableintAdapter.fromJson(reader)
                1 -> codiceUtente = nullableStringAdapter.fromJson(reader)
                2 -> funzione = nullableFunzioneAdapter.fromJson(reader)
                3 -> codiceDisposizione = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input stays null; a key that appears twice keeps its later value.
        return DisposizioneVirtualeChiave(
            codiceIstituto = codiceIstituto,
            codiceUtente = codiceUtente,
            funzione = funzione,
            codiceDisposizione = codiceDisposizione
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: DisposizioneVirtualeChiave?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to their adapters; Moshi's writer drops a null together
        // with its name unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("codiceIstituto")
        nullableintAdapter.toJson(writer, value_.codiceIstituto)
        writer.name("codiceUtente")
        nullableStringAdapter.toJson(writer, value_.codiceUtente)
        writer.name("funzione")
        nullableFunzioneAdapter.toJson(writer, value_.funzione)
        writer.name("codiceDisposizione")
        nullableStringAdapter.toJson(writer, value_.codiceDisposizione)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(DisposizioneVirtualeChiave)"
    }
    
}
