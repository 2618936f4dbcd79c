/*
 * Converts CambioValuta to and from JSON objects with Moshi. fromJson walks the object's keys and
 * maps each known key to a local variable and a bit in mask0. It then passes the values and the
 * mask to the Kotlin defaults constructor, which is looked up by reflection once and cached in
 * constructorRef. toJson writes all four keys in declaration order. Both directions share one
 * Double adapter and one String adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CambioValutaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CambioValuta>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "cambioEuroAA",
      "cambioEuroBB",
      "codiceDivisaAA",
      "codiceDivisaBB"
  )

  /**
   * Stays null until the first fromJson. Concurrent first calls may each look the constructor up
   * and store an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<CambioValuta>? = null

  /**
   * Reused for both rate fields, just as stringAdapter is reused for both currency codes.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "cambioEuroAA")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceDivisaAA")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CambioValuta").append(')') }

  override fun fromJson(reader: JsonReader): CambioValuta {
    var cambioEuroAA: kotlin.Double? = null
    var cambioEuroBB: kotlin.Double? = null
    var codiceDivisaAA: kotlin.String? = null
    var codiceDivisaBB: kotlin.String? = null
    // Each key found clears its bit, and any bit still set makes the constructor use that
    // parameter's default, which is null here. For example, input holding only codiceDivisaAA and
    // cambioEuroBB clears bits 2 and 1, which leaves 0xfffffff9. An empty object leaves -1, so
    // every field is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for names it does not list. That index
      // also picks the bit to clear and the constructor position, so these three orders must stay
      // aligned. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cambioEuroAA = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cambioEuroBB = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          codiceDivisaAA = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          codiceDivisaBB = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CambioValuta> = this.constructorRef ?:
        CambioValuta::class.java.getDeclaredConstructor(kotlin.Double::class.javaObjectType,
        kotlin.Double::class.javaObjectType, kotlin.String::class.java,
        kotlin.String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 tells the constructor which arguments to replace with defaults. The trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(
        cambioEuroAA,
        cambioEuroBB,
        codiceDivisaAA,
        codiceDivisaBB,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CambioValuta?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // A field holding null is passed to its adapter, so whether its name appears depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("cambioEuroAA")
    doubleAdapter.toJson(writer, value.cambioEuroAA)
    writer.name("cambioEuroBB")
    doubleAdapter.toJson(writer, value.cambioEuroBB)
    writer.name("codiceDivisaAA")
    stringAdapter.toJson(writer, value.codiceDivisaAA)
    writer.name("codiceDivisaBB")
    stringAdapter.toJson(writer, value.codiceDivisaBB)
    writer.endObject()
  }
}
