/*
 * Reads and writes ParametriRiba as a JSON object with the keys parametri, dordedex and
 * partitaIvaAggiuntiva. fromJson parses each known key with its own adapter, skips unknown names
 * and clears the key's bit in mask0. It then builds the object through a constructor reference
 * cached in constructorRef. ParametriRiba declares null as every default, so a missing key leaves
 * its property null. toJson writes the same keys in the same order.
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
internal class ParametriRibaJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriRiba>() {
  /**
   * Here parametri is index 0, which matches the property order of ParametriRiba and the branch
   * numbers in fromJson.
   */
  private val options: Options = Options.of("parametri", "dordedex", "partitaIvaAggiuntiva")

  private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "parametri")

  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedex")

  private val partitaIvaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "partitaIvaAggiuntiva")

  @Volatile
  private var constructorRef: Constructor<ParametriRiba>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ParametriRiba)"

  override fun fromJson(reader: JsonReader): ParametriRiba {
    var parametri: Map<String, Any>? = null
    var dordedex: List<SaldoRapporto>? = null
    var partitaIvaAggiuntiva: String? = null
    // Bit 0 is parametri, bit 1 dordedex and bit 2 partitaIvaAggiuntiva. A body with only
    // "partitaIvaAggiuntiva" ends with mask0 = 0xfffffffb (-5), so parametri and dordedex use
    // their defaults.
    var mask0 = -1
    // beginObject and endObject bracket the loop, so the input must be one JSON object, and it is
    // read to its end.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          parametri = parametriAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dordedex = dordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          partitaIvaAggiuntiva = partitaIvaAdapter.fromJson(reader)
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
    // The parameter types Map, List and String must follow the declaration order of ParametriRiba,
    // because a different order would not match the constructor and the lookup would fail.
    @Suppress("UNCHECKED_CAST") // Constructor is synthesized; not null
    val localConstructor: Constructor<ParametriRiba> =
        this.constructorRef ?: ParametriRiba::class.java.getDeclaredConstructor(Map::class.java,
        List::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        parametri,
        dordedex,
        partitaIvaAggiuntiva,
        mask0,
        null
    )
  }

  /**
   * Each key is written through the adapter that fromJson uses to read it, so fromJson can read
   * the output back.
   */
  override fun toJson(writer: JsonWriter, value: ParametriRiba?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("partitaIvaAggiuntiva")
    partitaIvaAdapter.toJson(writer, value.partitaIvaAggiuntiva)
    writer.endObject()
  }
}
