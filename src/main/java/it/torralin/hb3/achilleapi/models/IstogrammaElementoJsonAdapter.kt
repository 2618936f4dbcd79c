/*
 * Converts IstogrammaElemento to and from JSON with Moshi, reading two numbers and a list of
 * Movimento. fromJson collects the values in any order and marks in mask0 which keys appeared. It
 * then builds the instance through a cached default-argument constructor, so missing keys take
 * their null defaults. toJson writes all three keys back in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class IstogrammaElementoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IstogrammaElemento>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uscite", "entrate", "movimenti")

    /**
     * One boxed Double adapter serves both uscite and entrate, so a JSON null yields null instead
     * of failing.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "uscite")

    // Parameterized List<Movimento> type
    private val movimentiAdapter: JsonAdapter<List<Movimento>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(
            List::class.java, Movimento::class.java), emptySet(), "movimenti")

    @Volatile
    private var constructorRef: Constructor<IstogrammaElemento>? = null

    override fun toString(): String = "GeneratedJsonAdapter(IstogrammaElemento)"

    override fun fromJson(reader: JsonReader): IstogrammaElemento {
        var uscite: Double? = null
        var entrate: Double? = null
        var movimenti: List<Movimento>? = null
        // Bits 0 to 2 follow uscite, entrate and movimenti. For example, a body with only
        // movimenti clears bit 2, giving 0xfffffffb, so both numbers keep their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              // Unknown keys are skipped along with their whole value, nested objects or arrays
              // included.
              reader.skipValue()
            }
            0 -> {
              uscite = doubleAdapter.fromJson(reader)
              // $mask = $mask and 0x1.inv()
              mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
              entrate = doubleAdapter.fromJson(reader)
              // $mask = $mask and 0x2.inv()
              mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
              // The list adapter hands each element to Moshi's adapter for Movimento. A JSON null
              // leaves movimenti null but still clears bit 2.
              movimenti = movimentiAdapter.fromJson(reader)
              // $mask = $mask and 0x4.inv()
              mask0 = mask0 and 0xfffffffb.toInt()
            }
          }
        }
        reader.endObject()
        val localConstructor: Constructor<IstogrammaElemento> = constructorRef ?: run {
            // List::class.java matches the erased type of the List<Movimento> constructor
            // parameter.
            val localConstructor = IstogrammaElemento::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType, Double::class.javaObjectType, List::class.java,
                    Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)
            this.constructorRef = localConstructor
            localConstructor
        }
        return localConstructor.newInstance(uscite, entrate, movimenti, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: IstogrammaElemento?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uscite")
        doubleAdapter.toJson(writer, value_.uscite)
        writer.name("entrate")
        doubleAdapter.toJson(writer, value_.entrate)
        writer.name("movimenti")
        movimentiAdapter.toJson(writer, value_.movimenti)
        writer.endObject()
    }
}
