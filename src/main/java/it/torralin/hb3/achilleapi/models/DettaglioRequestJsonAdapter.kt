/*
 * Maps DettaglioRequest to and from a JSON object holding the two nested objects campiF24SP and
 * campiF24Deleghe, each handled by the Moshi adapter for its own model type. fromJson records
 * which of the two keys appeared in bits 0 and 1 of mask0 and passes both locals to the cached
 * defaults constructor. toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class DettaglioRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DettaglioRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("campiF24SP", "campiF24Deleghe")

    private val spAdapter: JsonAdapter<RequestSP> = moshi.adapter(RequestSP::class.java, emptySet(), "campiF24SP")

    private val delegheAdapter: JsonAdapter<RequestDeleghe> =
        moshi.adapter(RequestDeleghe::class.java, emptySet(), "campiF24Deleghe")

    @Volatile
    private var constructorRef: Constructor<DettaglioRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DettaglioRequest)"

    override fun fromJson(reader: JsonReader): DettaglioRequest? {
        var sP: RequestSP? = null
        var deleghe: RequestDeleghe? = null
        reader.beginObject()
        // Each property read clears its bit, so the defaults constructor keeps the value read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sP = spAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // Example: an object with just campiF24Deleghe gives mask0 0xfffffffd, so
                    // campiF24SP is left to its default while the parsed deleghe is kept.
                    deleghe = delegheAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val constructor =
            this.constructorRef ?: DettaglioRequest::class.java.getDeclaredConstructor(
                RequestSP::class.java,
                RequestDeleghe::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Two values, then the mask, then null for the marker parameter; the order must match the
        // getDeclaredConstructor lookup above.
        return constructor.newInstance(sP, deleghe, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DettaglioRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("campiF24SP")
        // A null nested object is still handed to its delegate adapter rather than skipped here.
        spAdapter.toJson(writer, value.campiF24SP)
        writer.name("campiF24Deleghe")
        delegheAdapter.toJson(writer, value.campiF24Deleghe)
        writer.endObject()
    }
}
