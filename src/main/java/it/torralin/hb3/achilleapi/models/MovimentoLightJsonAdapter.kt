/*
 * Converts MovimentoLight to and from a four-key JSON object with Moshi. fromJson reads each known
 * key through a shared delegate adapter and marks it found by clearing its bit in a mask. It then
 * builds the object through the default-arguments constructor, found reflectively once and then
 * cached, so missing keys keep their null defaults. toJson writes the same four keys in the same
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MovimentoLightJsonAdapter(moshi: Moshi) : JsonAdapter<MovimentoLight>() {
  /**
   * Each key's index here is also its bit in mask0 and its constructor parameter position, so
   * these must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataContabile",
      "dataValuta", "descrizione", "totale")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataContabile")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "descrizione")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "totale")

  @Volatile
  private var constructorRef: Constructor<MovimentoLight>? = null

  override fun fromJson(reader: JsonReader): MovimentoLight {
    reader.beginObject()
    var dataContabile: OffsetDateTime? = null
    var dataValuta: OffsetDateTime? = null
    var descrizione: String? = null
    var totale: Double? = null
    // A set bit means the matching constructor parameter keeps its default value
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dataContabile = offsetDateTimeAdapter.fromJson(reader)
          // Example: a body containing only descrizione and totale clears bits 2 and 3, leaving
          // mask0 as 0xfffffff3, so both dates take their default null. An explicit JSON null
          // still clears the bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dataValuta = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          descrizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          totale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown keys return -1 from selectName, and both the name and its value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Lists the four field types, then the int mask and the marker, matching Kotlin's synthetic
    // default-arguments constructor. The result is stored in constructorRef so later reads skip
    // the reflective lookup.
    val localConstructor: Constructor<MovimentoLight> = constructorRef ?: MovimentoLight::class.java.getDeclaredConstructor(
        OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java, Double::class.javaObjectType, 
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER 
    ).also { this.constructorRef = it }
    return localConstructor.newInstance(
        dataContabile,
        dataValuta,
        descrizione,
        totale,
        mask0,null
    )
  }

  /**
   * Throws on a null value unless wrapped with nullSafe(). All four keys are written on each call,
   * and null fields are still passed to the delegates.
   */
  override fun toJson(writer: JsonWriter, value: MovimentoLight?) {
    if (value == null) {
      throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataContabile")
    offsetDateTimeAdapter.toJson(writer, value.dataContabile)
    writer.name("dataValuta")
    offsetDateTimeAdapter.toJson(writer, value.dataValuta)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("totale")
    doubleAdapter.toJson(writer, value.totale)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "MovimentoLight" + ")"
  }
}
