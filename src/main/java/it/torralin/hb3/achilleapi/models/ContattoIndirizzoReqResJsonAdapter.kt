/*
 * Converts ContattoIndirizzoReqRes to and from a five-key JSON object with Moshi. fromJson
 * collects values into locals, tracks in a bitmask which keys appeared, and calls the class's
 * defaults-aware constructor, found reflectively on first use and kept in constructorRef. toJson
 * emits all five keys in options order, and a single string delegate serves every field.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContattoIndirizzoReqResJsonAdapter(moshi: Moshi) : JsonAdapter<ContattoIndirizzoReqRes>() {

    /**
     * Positions here match the constructor's parameter order and the bit cleared in each fromJson
     * branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "indirizzo",
            "comune",
            "cap",
            "provincia",
            "paese"
        )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "indirizzo"
    )

    /**
     * Filled lazily by fromJson; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ContattoIndirizzoReqRes>? = null
    override fun fromJson(reader: JsonReader): ContattoIndirizzoReqRes {
        var indirizzo: String? = null
        var comune: String? = null
        var cap: String? = null
        var provincia: String? = null
        var paese: String? = null
        // All bits start set, meaning every parameter falls back to its default of null unless its
        // key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    indirizzo = stringAdapter.fromJson(reader)
                    // Clears bit 0 so the parsed indirizzo is used; a JSON null gives null, the
                    // same as the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    comune = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    cap = stringAdapter.fromJson(reader)
                    // Example: {"cap":"00100"} clears only bit 2, so mask0 = 0xfffffffb, that is
                    // -5, and cap is the only argument taken as passed.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    provincia = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    paese = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST") var constructor = constructorRef
        if (constructor == null) {
            // Five String parameters, then the Int mask and the marker type that select the
            // constructor which applies defaults.
            constructor = ContattoIndirizzoReqRes::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            constructorRef = constructor
        }
        // Arguments for keys never seen are still passed as null, but their set bits make the
        // constructor ignore them.
        return constructor.newInstance(
            indirizzo,
            comune,
            cap,
            provincia,
            paese,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ContattoIndirizzoReqRes?) {
        // A null value cannot be written by this adapter and throws instead.
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("indirizzo")
        stringAdapter.toJson(writer, value.indirizzo)
        writer.name("comune")
        stringAdapter.toJson(writer, value.comune)
        writer.name("cap")
        stringAdapter.toJson(writer, value.cap)
        writer.name("provincia")
        stringAdapter.toJson(writer, value.provincia)
        writer.name("paese")
        stringAdapter.toJson(writer, value.paese)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContattoIndirizzoReqRes)"
    }
}
