/*
 * Converts ContattoMergeReq to and from a JSON object whose single key "contatti" holds an array
 * of ContattoReqRes. fromJson reads that key through a list delegate, records in a one-bit mask
 * whether it appeared, and builds the object through the defaults-aware constructor cached in
 * constructorRef. toJson writes the key and hands the list to the same delegate, which handles
 * each element via the ContattoReqRes adapter Moshi supplies.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContattoMergeReqJsonAdapter(moshi: Moshi) : JsonAdapter<ContattoMergeReq>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("contatti")
    /**
     * The parameterized List<ContattoReqRes> type makes Moshi return an adapter that reads and
     * writes each array element as a ContattoReqRes.
     */
    private val listAdapter: JsonAdapter<List<ContattoReqRes>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ContattoReqRes::class.java
        ),
        emptySet(),
        "contatti"
    )

    @Volatile
    private var constructorRef: Constructor<ContattoMergeReq>? = null
    override fun fromJson(reader: JsonReader): ContattoMergeReq {
        var contatti: List<ContattoReqRes>? = null
        // Only bit 0 matters; if "contatti" never appears it stays set and contatti keeps its
        // default null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Clearing bit 0 after reading makes even an explicit JSON null be passed to
                    // the constructor.
                    contatti = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") var constructor = constructorRef
        if (constructor == null) {
            // List::class.java is the erased parameter type, so one lookup covers the constructor
            // regardless of element type.
            constructor = ContattoMergeReq::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            constructorRef = constructor
        }
        return constructor.newInstance(
            contatti,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContattoMergeReq?) {
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("contatti")
        // The list is written under "contatti" even when it is null, leaving null handling to the
        // list delegate and the writer.
        listAdapter.toJson(writer, value.contatti)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContattoMergeReq)"
    }
}
