/*
 * Converts LiquiditaConto to and from JSON objects with Moshi. The String and Double adapters are
 * taken once from the Moshi instance and shared by both directions. fromJson gathers values into
 * locals and marks in a bit mask which keys appeared, then builds the object through a cached
 * reflective constructor that takes that mask.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class LiquiditaContoJsonAdapter(moshi: Moshi) : JsonAdapter<LiquiditaConto>() {
    /**
     * selectName returns a key's position in this list, which fixes the case numbers 0 to 5 in
     * fromJson; an unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "intestatario", 
            "iban", 
            "divisa", 
            "saldo", 
            "saldoContabile", 
            "saldoDisponibile")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "intestatario")

    /**
     * javaObjectType selects the boxed Double, whose adapter accepts JSON null, so a null saldo
     * stays null instead of failing.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "saldo")

    /**
     * Filled on the first fromJson call; if two threads race there, each looks the constructor up
     * and stores it.
     */
    @Volatile
    private var constructorRef: Constructor<LiquiditaConto>? = null

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("LiquiditaConto").append(')') }

    override fun fromJson(reader: JsonReader): LiquiditaConto {
        var intestatario: String? = null
        var iban: String? = null
        var divisa: String? = null
        var saldo: Double? = null
        var saldoContabile: Double? = null
        var saldoDisponibile: Double? = null
        // All bits start set and case i clears bit i. Example: a body with only "iban" leaves -1
        // and 0xfffffffd, so bit 1 is clear and the five other properties take their null
        // defaults. An explicit JSON null still clears its bit.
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
                    divisa = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    saldo = nullableDoubleAdapter.fromJson(reader)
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
                    // Unknown keys are consumed and ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Besides the six property types, the signature has the Int mask and the marker parameter
        // that Kotlin adds to a constructor with default values.
        val localConstructor: Constructor<LiquiditaConto> = this.constructorRef ?: LiquiditaConto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        return localConstructor.newInstance(intestatario, iban, divisa, saldo, saldoContabile, saldoDisponibile, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LiquiditaConto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intestatario")
        nullableStringAdapter.toJson(writer, value.intestatario)
        writer.name("iban")
        nullableStringAdapter.toJson(writer, value.iban)
        writer.name("divisa")
        nullableStringAdapter.toJson(writer, value.divisa)
        writer.name("saldo")
        nullableDoubleAdapter.toJson(writer, value.saldo)
        writer.name("saldoContabile")
        nullableDoubleAdapter.toJson(writer, value.saldoContabile)
        writer.name("saldoDisponibile")
        nullableDoubleAdapter.toJson(writer, value.saldoDisponibile)
        writer.endObject()
    }
}
