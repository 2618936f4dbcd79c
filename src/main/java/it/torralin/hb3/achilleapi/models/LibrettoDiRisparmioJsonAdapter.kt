/*
 * Reads and writes LibrettoDiRisparmio as a JSON object with keys movimenti and saldoContabile.
 * fromJson reads each known key through its own adapter, skips other keys and clears one mask bit
 * per key seen. It then calls the cached Kotlin defaults constructor. toJson writes both keys in
 * that order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * data class LibrettoDiRisparmio (
 *
 *     val movimenti: List<DettaglioLibrettoDiRisparmio>? = null,
 *
 *     val saldoContabile: Double? = null
 * )
 * ```
 */
class LibrettoDiRisparmioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LibrettoDiRisparmio>() {

    private val options: JsonReader.Options = JsonReader.Options.of("movimenti", "saldoContabile")

    /**
     * The element type is DettaglioLibrettoDiRisparmio, so Moshi reads each movimenti entry with
     * that type's adapter.
     */
    private val nullableListOfDettaglioLibrettoDiRisparmioAdapter: JsonAdapter<List<DettaglioLibrettoDiRisparmio>?> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(MutableList::class.java,
            DettaglioLibrettoDiRisparmio::class.java), emptySet(), "movimenti")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "saldoContabile")

    @Volatile
    private var constructorRef: Constructor<LibrettoDiRisparmio>? = null

    override fun fromJson(reader: JsonReader): LibrettoDiRisparmio {
        var movimenti: List<DettaglioLibrettoDiRisparmio>? = null
        var saldoContabile: Double? = null
        // Bit 0 marks movimenti and bit 1 marks saldoContabile; a set bit makes the constructor
        // use the default. Example: if only saldoContabile is present, the mask is -1 and
        // 0xFFFFFFFD = -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    movimenti = nullableListOfDettaglioLibrettoDiRisparmioAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    saldoContabile = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFDL.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up on first use and stored in the volatile field; the trailing int and marker
        // parameters belong to Kotlin's defaults constructor.
        val localConstructor = constructorRef ?: LibrettoDiRisparmio::class.java.getDeclaredConstructor(List::class.java,
                Double::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        return localConstructor.newInstance(movimenti, saldoContabile, mask0, /*DefaultConstructorMarker*/null)
    }

    override fun toJson(writer: JsonWriter, value: LibrettoDiRisparmio?) {
        // Null must be handled by a nullSafe() wrapper; this method throws on it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("movimenti")
        nullableListOfDettaglioLibrettoDiRisparmioAdapter.toJson(writer, value.movimenti)
        writer.name("saldoContabile")
        nullableDoubleAdapter.toJson(writer, value.saldoContabile)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LibrettoDiRisparmio)"
    }
}
