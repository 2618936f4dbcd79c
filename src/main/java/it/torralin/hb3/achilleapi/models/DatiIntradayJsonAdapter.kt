/*
 * Reads and writes DatiIntraday as a JSON object with the keys valoreMin, valoreMax and dati. Both
 * numbers share one nullable Double adapter, and the list uses an adapter for
 * List<DatiIntradayQuotazione>. fromJson collects values and a mask of the keys it saw, then
 * builds the object through the cached synthetic defaults constructor. toJson writes all three
 * keys in fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for DatiIntraday
 */
public class DatiIntradayJsonAdapter(moshi: Moshi) : JsonAdapter<DatiIntraday>() {
    private val options: JsonReader.Options = JsonReader.Options.of("valoreMin", "valoreMax", "dati")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "valoreMin")

    private val nullableListOfDatiIntradayQuotazioneAdapter: JsonAdapter<List<DatiIntradayQuotazione>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, DatiIntradayQuotazione::class.java), emptySet(),
            "dati")

    @Volatile
    private var constructorRef: Constructor<DatiIntraday>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatiIntraday)"

    override fun fromJson(reader: JsonReader): DatiIntraday {
        // Bits 0 to 2 stand for valoreMin, valoreMax and dati. If the input holds only dati, the
        // mask ends as -1 and ~4, which is -5, so both bounds take their defaults.
        var mask0 = -1
        var valoreMin: Double? = null
        var valoreMax: Double? = null
        var dati: List<DatiIntradayQuotazione>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valoreMin = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    valoreMax = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dati = nullableListOfDatiIntradayQuotazioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DatiIntraday> =
            this.constructorRef ?: DatiIntraday::class.java.getDeclaredConstructor(Double::class.javaObjectType,
            Double::class.javaObjectType, MutableList::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // Every default in DatiIntraday is null, so an absent key and an explicit null give the
        // same object. The mask only makes a difference if one of those defaults changes.
        return localConstructor.newInstance(
            valoreMin,
            valoreMax,
            dati,
            mask0,
            null
                )
    }

    override fun toJson(writer: JsonWriter, value_: DatiIntraday?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valoreMin")
        nullableDoubleAdapter.toJson(writer, value_.valoreMin)
        writer.name("valoreMax")
        nullableDoubleAdapter.toJson(writer, value_.valoreMax)
        writer.name("dati")
        // Each element of dati is written by the list adapter using the DatiIntradayQuotazione
        // adapter that Moshi resolves.
        nullableListOfDatiIntradayQuotazioneAdapter.toJson(writer, value_.dati)
        writer.endObject()
    }
}
