/*
 * Turns a JSON object into a LiquiditaTOLRest and back with Moshi. fromJson decodes each known key
 * through its delegate adapter and marks it in a bit mask. It then builds the object through the
 * class's default-argument constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes both fields in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiquiditaTOLRestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiquiditaTOLRest>() {
  /**
   * Indexes returned by selectName follow this order: 0 is saldoTotale, 1 is dordedex.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("saldoTotale", "dordedex")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "saldoTotale")

  private val nullableListOfLiquiditaElementoAdapter: JsonAdapter<List<LiquiditaElemento>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LiquiditaElemento::class.java),
      emptySet(), "dordedex")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others. Two first calls at
   * the same time may both look it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<LiquiditaTOLRest>? = null

  override fun fromJson(reader: JsonReader): LiquiditaTOLRest {
    var saldoTotale: Double? = null
    var dordedex: List<LiquiditaElemento>? = null
    // Each bit still set asks the constructor to use the default for that parameter. Bit 0 is
    // saldoTotale and bit 1 is dordedex.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          saldoTotale = nullableDoubleAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so that null is passed
          // explicitly. Reading both keys leaves mask0 at -4, because -1 becomes -2 and then -4.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dordedex = nullableListOfLiquiditaElementoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<LiquiditaTOLRest> = this.constructorRef ?:
        LiquiditaTOLRest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // With only "dordedex" read, mask0 is 0xfffffffd (-3), so saldoTotale keeps its default.
    return localConstructor.newInstance(
      saldoTotale,
      dordedex,
      mask0,
      null
    )
  }

  /**
   * Both names are written even when a field is null. Whether they reach the output depends on the
   * writer's null setting.
   */
  override fun toJson(writer: JsonWriter, value: LiquiditaTOLRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("saldoTotale")
    nullableDoubleAdapter.toJson(writer, value.saldoTotale)
    writer.name("dordedex")
    nullableListOfLiquiditaElementoAdapter.toJson(writer, value.dordedex)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LiquiditaTOLRest").append(')') }
}
