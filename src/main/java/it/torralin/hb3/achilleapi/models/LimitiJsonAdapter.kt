/*
 * Reads and writes Limiti as a JSON object with four keys. fromJson matches each key against
 * options, decodes its value with the String, Double or Int adapter and clears that key's mask
 * bit, skipping unknown keys. It then creates Limiti through the Kotlin defaults constructor,
 * which is looked up once and cached. toJson always writes the four keys in the same order.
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
 * data class Limiti (
 *
 *     val codiceLimite : String? = null,
 *
 *     val periodoValidita : String? = null,
 *
 *     val saldo : Double? = null,
 *
 *     val numeroPermesso: Int? = null
 * )
 * ```
 */
class LimitiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Limiti>() {

    /**
     * This order sets the case numbers in fromJson and so the mask bits, from codiceLimite at bit
     * 0 to numeroPermesso at bit 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codiceLimite", "periodoValidita",
            "saldo", "numeroPermesso")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "codiceLimite")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
            "saldo")

    /**
     * Boxed Int adapter, so JSON null gives null; a non-integer number makes Moshi's Int adapter
     * throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "numeroPermesso")

    @Volatile
    private var constructorRef: Constructor<Limiti>? = null

    override fun fromJson(reader: JsonReader): Limiti {
        reader.beginObject()
        // -1 sets all bits. Reading saldo and numeroPermesso clears bits 2 and 3, giving
        // 0xFFFFFFF3 (-13), so codiceLimite and periodoValidita take their defaults.
        var mask = -1
        var codiceLimite: String? = null
        var periodoValidita: String? = null
        var saldo: Double? = null
        var numeroPermesso: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    codiceLimite = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    periodoValidita = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    saldo = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
                3 -> {
                    numeroPermesso = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7L.toInt()
                }
                -1 -> {
                    // Unmatched names make selectName return -1; both the name and the value must
                    // be consumed to stay in step with the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Parameter types must match the constructor exactly: Int::class.javaObjectType for the
        // nullable Int and Integer.TYPE for the primitive mask.
        val localConstructor = constructorRef ?: Limiti::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Double::class.javaObjectType, Int::class.javaObjectType, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(codiceLimite, periodoValidita, saldo, numeroPermesso, mask,
                /*DefaultConstructorMarker*/null)
    }

    override fun toJson(writer: JsonWriter, value: Limiti?) {
        // Throws on null instead of writing JSON null; callers needing that use nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceLimite")
        nullableStringAdapter.toJson(writer, value.codiceLimite)
        writer.name("periodoValidita")
        nullableStringAdapter.toJson(writer, value.periodoValidita)
        writer.name("saldo")
        nullableDoubleAdapter.toJson(writer, value.saldo)
        writer.name("numeroPermesso")
        nullableIntAdapter.toJson(writer, value.numeroPermesso)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Limiti)"
    }
}
