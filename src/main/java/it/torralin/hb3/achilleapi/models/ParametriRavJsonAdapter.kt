/*
 * Reads and writes ParametriRav as a JSON object with the keys dordedex, parametri, ultimeBozzeRav
 * and ultimeRav. fromJson walks the object once, parses each known key with its adapter and marks
 * it as seen in mask0. It then passes the values and the mask to ParametriRav's defaults
 * constructor, which is cached in constructorRef. Every property of ParametriRav defaults to null,
 * so a key that is absent ends as null. toJson writes all four keys in the same order.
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
internal class ParametriRavJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriRav>() {
  /**
   * The index order here fixes the branch numbers in fromJson, with 3 for ultimeRav.
   */
  private val options: Options = Options.of("dordedex", "parametri", "ultimeBozzeRav", "ultimeRav")

  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedex")

  private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "parametri")

  /**
   * This adapter is shared by ultimeBozzeRav and ultimeRav, which both hold List<Rav>; the name
   * passed is the first of those keys.
   */
  private val ravListAdapter: JsonAdapter<List<Rav>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rav::class.java), emptySet(),
      "ultimeBozzeRav")

  @Volatile
  private var constructorRef: Constructor<ParametriRav>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ParametriRav)"

  override fun fromJson(reader: JsonReader): ParametriRav {
    var dordedex: List<SaldoRapporto>? = null
    var parametri: Map<String, Any>? = null
    var ultimeBozzeRav: List<Rav>? = null
    var ultimeRav: List<Rav>? = null
    // There is one bit per parameter in declaration order, and bit 3 (mask 0xfffffff7) is
    // ultimeRav. If only "dordedex" and "ultimeRav" arrive, mask0 is -1 with bits 0 and 3 cleared,
    // which is 0xfffffff6 (-10).
    var mask0 = -1
    reader.beginObject()
    // Keys may come in any order, because selectName matches each one against options, and a key
    // seen twice keeps its last value.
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
          ultimeBozzeRav = ravListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ultimeRav = ravListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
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
    val localConstructor: Constructor<ParametriRav> =
        this.constructorRef ?: ParametriRav::class.java.getDeclaredConstructor(List::class.java,
        Map::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the parameter order of ParametriRav, then mask0 selects the defaults
    // and null fills the marker slot.
    return localConstructor.newInstance(
        dordedex,
        parametri,
        ultimeBozzeRav,
        ultimeRav,
        mask0,
        null
    )
  }

  /**
   * name is called for every key whatever its value, in the same order as options, and
   * ravListAdapter writes both Rav lists.
   */
  override fun toJson(writer: JsonWriter, value: ParametriRav?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.name("ultimeBozzeRav")
    ravListAdapter.toJson(writer, value.ultimeBozzeRav)
    writer.name("ultimeRav")
    ravListAdapter.toJson(writer, value.ultimeRav)
    writer.endObject()
  }
}
