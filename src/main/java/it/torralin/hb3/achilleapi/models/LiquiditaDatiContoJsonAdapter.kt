/*
 * Reads and writes LiquiditaDatiConto as a JSON object through Moshi, with one adapter per
 * property type obtained at construction. fromJson walks the object's keys, stores each recognised
 * value in a local and clears that key's bit in a mask. It then passes the values and the mask to
 * a reflectively found constructor that fills unseen properties with defaults, while toJson writes
 * the six keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class LiquiditaDatiContoJsonAdapter(moshi: Moshi) : JsonAdapter<LiquiditaDatiConto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "intestatario", 
            "iban", 
            "data", 
            "divisa", 
            "saldoContabile", 
            "saldoDisponibile")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "intestatario")

    /**
     * Obtained from the Moshi instance passed in, so how "data" is parsed and written depends on
     * the adapters that instance was built with.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "data")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "saldoContabile")

    @Volatile
    private var constructorRef: Constructor<LiquiditaDatiConto>? = null

    /**
     * The argument is only an initial capacity for the builder and does not limit the text.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("LiquiditaDatiConto").append(')') }

    override fun fromJson(reader: JsonReader): LiquiditaDatiConto {
        var intestatario: String? = null
        var iban: String? = null
        var `data`: OffsetDateTime? = null
        var divisa: String? = null
        var saldoContabile: Double? = null
        var saldoDisponibile: Double? = null
        // Bit i stands for case i. Example: with "data" and "divisa" present the mask is -1 and
        // 0xfffffffb and 0xfffffff7, that is 0xfffffff3, clearing bits 2 and 3, and the four set
        // bits select defaults. A repeated key overwrites the earlier value and clears the same
        // bit again.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    intestatario = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    iban = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    `data` = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    divisa = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    saldoContabile = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    saldoDisponibile = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so it must come after the loop has read every key.
        reader.endObject()
        // The lookup runs only while constructorRef is null; later calls reuse the stored
        // constructor.
        val localConstructor: Constructor<LiquiditaDatiConto> = this.constructorRef ?: LiquiditaDatiConto::class.java.getDeclaredConstructor(String::class.java, String::class.java, OffsetDateTime::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        return localConstructor.newInstance(intestatario, iban, `data`, divisa, saldoContabile, saldoDisponibile, mask, null)
    }

    /**
     * A null value throws; callers that need null support wrap the adapter with nullSafe(). Each
     * key is written even when its value is null, and the writer's serializeNulls setting decides
     * whether such a pair is emitted.
     */
    override fun toJson(writer: JsonWriter, value: LiquiditaDatiConto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intestatario")
        nullableStringAdapter.toJson(writer, value.intestatario)
        writer.name("iban")
        nullableStringAdapter.toJson(writer, value.iban)
        writer.name("data")
        nullableOffsetDateTimeAdapter.toJson(writer, value.`data`)
        writer.name("divisa")
        nullableStringAdapter.toJson(writer, value.divisa)
        writer.name("saldoContabile")
        nullableDoubleAdapter.toJson(writer, value.saldoContabile)
        writer.name("saldoDisponibile")
        nullableDoubleAdapter.toJson(writer, value.saldoDisponibile)
        writer.endObject()
    }
}
