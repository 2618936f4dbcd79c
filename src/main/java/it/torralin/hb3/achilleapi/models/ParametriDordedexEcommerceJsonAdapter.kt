/*
 * Reads and writes ParametriDordedexEcommerce as a JSON object with the keys dordedex, parametri
 * and saldorapporti. fromJson matches each name against options and parses the value with the
 * adapter for that key. It records which keys were seen in a bit mask, then builds the object
 * through a reflective constructor that is looked up once and kept in constructorRef. toJson
 * writes the three keys in a fixed order through the same three adapters, so fromJson can read its
 * output back.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class ParametriDordedexEcommerceJsonAdapter(moshi: Moshi) :
  JsonAdapter<ParametriDordedexEcommerce>() {
  /**
   * selectName returns the index of a name in this list, so this order must match the branches in
   * fromJson: 0 is dordedex, 1 is parametri and 2 is saldorapporti.
   */
  private val options: Options =
      Options.of("dordedex", "parametri", "saldorapporti")

  private val dordedexAdapter: JsonAdapter<List<RapportoCarte>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RapportoCarte::class.java), emptySet(), "dordedex")

  private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "parametri")

  private val saldoDordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "saldorapporti")

  @Volatile
  private var constructorRef: Constructor<ParametriDordedexEcommerce>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ParametriDordedexEcommerce)"

  override fun fromJson(reader: JsonReader): ParametriDordedexEcommerce {
    var dordedex: List<RapportoCarte>? = null
    var parametri: Map<String, Any>? = null
    var saldorapporti: List<SaldoRapporto>? = null
    // Starts with all bits set, and each key read clears its own bit: bit 0 dordedex, bit 1
    // parametri, bit 2 saldorapporti. With only "parametri" present, mask0 ends as 0xfffffffd, so
    // the constructor uses defaults for the other two.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dordedex = dordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          parametri = parametriAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          saldorapporti = saldoDordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST") // Constructor is synthesized; not null
    val localConstructor: Constructor<ParametriDordedexEcommerce> =
        this.constructorRef ?: ParametriDordedexEcommerce::class.java.getDeclaredConstructor(List::class.java,
        Map::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask goes in the Int slot and the trailing null goes in the marker slot. Each set bit
    // makes the constructor use that parameter's default instead of the null passed for it.
    return localConstructor.newInstance(
        dordedex,
        parametri,
        saldorapporti,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriDordedexEcommerce?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.name("saldorapporti")
    saldoDordedexAdapter.toJson(writer, value.saldorapporti)
    writer.endObject()
  }
}
