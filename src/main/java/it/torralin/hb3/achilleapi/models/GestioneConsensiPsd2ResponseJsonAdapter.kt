/*
 * Reads and writes GestioneConsensiPsd2Response as a JSON object with a single "id" string.
 * fromJson collects the value and clears bit 0 of a mask when the name is present. It skips any
 * other name along with its value, then calls Kotlin's default-arguments constructor, resolved by
 * reflection on first use and kept in constructorRef. toJson throws on a null value and otherwise
 * writes the one property.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GestioneConsensiPsd2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GestioneConsensiPsd2Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<String?> =
            moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<GestioneConsensiPsd2Response>? = null

    override fun fromJson(reader: JsonReader): GestioneConsensiPsd2Response {
        var id: kotlin.String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for a name not listed there. A
            // repeated "id" overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<GestioneConsensiPsd2Response> = this.constructorRef ?:
                GestioneConsensiPsd2Response::class.java.getDeclaredConstructor(kotlin.String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // If "id" never appeared, mask0 stays -1 and the constructor applies the declared default,
        // null, to id.
        return localConstructor.newInstance(
                id,
                mask0,
                null
                )
    }

    override fun toJson(writer: JsonWriter, value: GestioneConsensiPsd2Response?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("GestioneConsensiPsd2Response").append(')')
        } 
    }

    
}
