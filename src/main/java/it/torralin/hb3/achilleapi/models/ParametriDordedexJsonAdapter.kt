/*
 * Reads and writes ParametriDordedex as a JSON object whose three keys, dordedex, dordedexFondi
 * and dordedexSicav, all hold lists of SaldoRapporto. fromJson parses each known key with one
 * shared list adapter, clears that key's bit in a mask and builds the object with a cached
 * reflective constructor. toJson writes the keys back in the same order.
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
internal class ParametriDordedexJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriDordedex>() {
  private val options: Options = Options.of("dordedex", "dordedexFondi", "dordedexSicav")

  /**
   * The same adapter serves all three keys, because they share the type List<SaldoRapporto>.
   */
  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedex")

  @Volatile
  private var constructorRef: Constructor<ParametriDordedex>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ParametriDordedex)"

  override fun fromJson(reader: JsonReader): ParametriDordedex {
    var dordedex: List<SaldoRapporto>? = null
    var dordedexFondi: List<SaldoRapporto>? = null
    var dordedexSicav: List<SaldoRapporto>? = null
    // Bits 0 to 2 stand for dordedex, dordedexFondi and dordedexSicav, and a cleared bit means the
    // key was read. An empty object leaves -1, and all three get their defaults.
    var mask0 = -1
    reader.beginObject()
    // If a key is seen twice, it keeps its last value; its bit is already cleared, so the second
    // read changes only the variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dordedex = dordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dordedexFondi = dordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dordedexSicav = dordedexAdapter.fromJson(reader)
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
    // The constructor is looked up once with the three List parameters plus the Int mask and the
    // marker, and it is stored in constructorRef for later calls.
    @Suppress("UNCHECKED_CAST") // Constructor is synthesized; not null
    val localConstructor: Constructor<ParametriDordedex> =
        this.constructorRef ?: ParametriDordedex::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        dordedex,
        dordedexFondi,
        dordedexSicav,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriDordedex?) {
    // A null value is rejected here, so callers that need to write null must use the adapter
    // returned by nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("dordedexFondi")
    dordedexAdapter.toJson(writer, value.dordedexFondi)
    writer.name("dordedexSicav")
    dordedexAdapter.toJson(writer, value.dordedexSicav)
    writer.endObject()
  }
}
