/*
 * Maps LiquiditaElemento to and from JSON objects with Moshi, using shared Double, String and Long
 * adapters built once from the Moshi instance. fromJson accepts the six keys in any order and
 * notes which appeared in a bit mask. It then hands the values plus the mask to a cached
 * reflective constructor, while toJson emits every key in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class LiquiditaElementoJsonAdapter(moshi: Moshi) : JsonAdapter<LiquiditaElemento>() {
    /**
     * The position of each name here is the number selectName returns, so reordering this list
     * requires renumbering the cases below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "saldo", 
            "divisa", 
            "codiceRapporto", 
            "codiceRapportoFormattatoPerTipo", 
            "saldoContabile", 
            "descrizione")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "saldo")

    /**
     * One String adapter serves divisa, codiceRapportoFormattatoPerTipo and descrizione.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "divisa")

    /**
     * Boxed Long, so a JSON null codiceRapporto becomes null rather than an error.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "codiceRapporto")

    @Volatile
    private var constructorRef: Constructor<LiquiditaElemento>? = null

    /**
     * Capacity 39 equals the length of the text built: 21 characters for the prefix, 17 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("LiquiditaElemento").append(')') }

    override fun fromJson(reader: JsonReader): LiquiditaElemento {
        var saldo: Double? = null
        var divisa: String? = null
        var codiceRapporto: Long? = null
        var codiceRapportoFormattatoPerTipo: String? = null
        var saldoContabile: Double? = null
        var descrizione: String? = null
        // Starting from -1, each case clears one bit, from saldo at bit 0 up to descrizione at bit
        // 5. Example: a body with saldo and descrizione gives 0xffffffde, so bits 1 to 4 stay set
        // and those four properties default to null.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    saldo = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    divisa = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    codiceRapporto = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    codiceRapportoFormattatoPerTipo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    saldoContabile = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    descrizione = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Skipping both name and value leaves the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<LiquiditaElemento> = this.constructorRef ?: LiquiditaElemento::class.java.getDeclaredConstructor(Double::class.javaObjectType, String::class.java, Long::class.javaObjectType, String::class.java, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; set mask bits make the constructor ignore
        // the matching passed values.
        return localConstructor.newInstance(saldo, divisa, codiceRapporto, codiceRapportoFormattatoPerTipo, saldoContabile, descrizione, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LiquiditaElemento?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saldo")
        nullableDoubleAdapter.toJson(writer, value.saldo)
        writer.name("divisa")
        nullableStringAdapter.toJson(writer, value.divisa)
        writer.name("codiceRapporto")
        nullableLongAdapter.toJson(writer, value.codiceRapporto)
        writer.name("codiceRapportoFormattatoPerTipo")
        nullableStringAdapter.toJson(writer, value.codiceRapportoFormattatoPerTipo)
        writer.name("saldoContabile")
        nullableDoubleAdapter.toJson(writer, value.saldoContabile)
        writer.name("descrizione")
        nullableStringAdapter.toJson(writer, value.descrizione)
        writer.endObject()
    }
}
