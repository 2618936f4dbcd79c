/*
 * Converts LimitiOperativiPrelievoCardless to and from a JSON object with Moshi, using one shared
 * Double? adapter for all four keys. fromJson matches each key against the options table, records
 * the keys present in a bit mask, and builds the object through a reflective constructor that is
 * looked up once and cached. toJson writes the four keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LimitiOperativiPrelievoCardlessJsonAdapter(
   moshi: Moshi
) : JsonAdapter<LimitiOperativiPrelievoCardless>() {
  /**
   * Positions 0 to 3 must match the when branches in fromJson; maxMensile is index 1 here, unlike
   * in LimitiOperativiJsonAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("maxGiornaliero", "maxMensile",
      "utilizzatoGiornaliero", "utilizzatoMensile")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "maxGiornaliero")

  @Volatile
  private var constructorRef: Constructor<LimitiOperativiPrelievoCardless>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("LimitiOperativiPrelievoCardless").append(')') }

  override fun fromJson(reader: JsonReader): LimitiOperativiPrelievoCardless {
    var maxGiornaliero: Double? = null
    var maxMensile: Double? = null
    var utilizzatoGiornaliero: Double? = null
    var utilizzatoMensile: Double? = null
    // Bits 0 to 3 stand for the four keys in options order, and any bit still set after the loop
    // selects that parameter's default. Example: a body holding only utilizzatoMensile clears bit
    // 3, so mask0 becomes -1 and 0xfffffff7 = -9, and the first three parameters take their null
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          maxGiornaliero = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          maxMensile = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          utilizzatoGiornaliero = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          utilizzatoMensile = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys are discarded name first, then value, and the mask is left untouched.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<LimitiOperativiPrelievoCardless> =
        this.constructorRef ?:
        LimitiOperativiPrelievoCardless::class.java.getDeclaredConstructor(
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The argument list ends with the Int mask and a null marker, matching the parameter types
    // used in the lookup above.
    return localConstructor.newInstance(
        maxGiornaliero,
        maxMensile,
        utilizzatoGiornaliero,
        utilizzatoMensile,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: LimitiOperativiPrelievoCardless?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("maxGiornaliero")
    nullableDoubleAdapter.toJson(writer, value.maxGiornaliero)
    writer.name("maxMensile")
    nullableDoubleAdapter.toJson(writer, value.maxMensile)
    writer.name("utilizzatoGiornaliero")
    nullableDoubleAdapter.toJson(writer, value.utilizzatoGiornaliero)
    writer.name("utilizzatoMensile")
    nullableDoubleAdapter.toJson(writer, value.utilizzatoMensile)
    writer.endObject()
  }
}
