/*
 * Converts one DatiIntradayQuotazione between its Kotlin form and a JSON object with the keys
 * valore and data. The timestamp is handled by whatever OffsetDateTime adapter the supplied Moshi
 * instance provides. That lookup runs in the constructor, so a missing adapter surfaces when this
 * adapter is created, not while parsing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * GeneratedJsonAdapter for DatiIntradayQuotazione
 */
public class DatiIntradayQuotazioneJsonAdapter(moshi: Moshi) :
        JsonAdapter<DatiIntradayQuotazione>() {
    private val options: JsonReader.Options = JsonReader.Options.of("valore", "data")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "valore")

    /**
     * The text format of the timestamp is decided entirely by the adapter registered for
     * OffsetDateTime.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java,
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<DatiIntradayQuotazione>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DatiIntradayQuotazione)"

    override fun fromJson(reader: JsonReader): DatiIntradayQuotazione {
        // Bit 0 is valore and bit 1 is data. With only data present, the mask is -1 and ~2, giving
        // -3.
        var mask0 = -1
        var valore: Double? = null
        var data: OffsetDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valore = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DatiIntradayQuotazione> =
            this.constructorRef ?: DatiIntradayQuotazione::class.java.getDeclaredConstructor(Double::class.javaObjectType,
            OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // Both defaults are null, so an absent key and a null-valued key produce the same object.
        return localConstructor.newInstance(
            valore,
            data,
            mask0,
            null
                )
    }

    override fun toJson(writer: JsonWriter, value_: DatiIntradayQuotazione?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valore")
        nullableDoubleAdapter.toJson(writer, value_.valore)
        writer.name("data")
        // Written after valore, so the output always has valore before data, whatever order the
        // input had.
        nullableOffsetDateTimeAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
