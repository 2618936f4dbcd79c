/*
 * Reads and writes ParametriMovimentiScadenziere as a JSON object with dordedex and parametri.
 * fromJson reads the two values through delegate adapters taken from Moshi, drops names it does
 * not know, and tracks the keys it finds in mask0. The values, the mask and a null marker go to
 * the class's defaults constructor, which is found by reflection on first use and cached in
 * constructorRef. toJson always writes both names in the same order, so a value that is read and
 * then written back has both keys even if one was missing from the input.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriMovimentiScadenziereJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriMovimentiScadenziere>() {
  /**
   * Positions here are the indexes selectName returns: 0 for dordedex, 1 for parametri.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

  private val nullableListOfSaldoRapportoAdapter: JsonAdapter<kotlin.collections.List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
          SaldoRapporto::class.java), emptySet(), "dordedex")

  /**
   * Map values are typed as Any, so numbers, nested objects and arrays come back as whatever
   * Moshi's adapter for Any produces.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<kotlin.collections.Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
          Any::class.java), emptySet(), "parametri")

  @Volatile
  private var constructorRef: Constructor<ParametriMovimentiScadenziere>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ParametriMovimentiScadenziere").append(')')
  }

  override fun fromJson(reader: JsonReader): ParametriMovimentiScadenziere {
    var dordedex: kotlin.collections.List<SaldoRapporto>? = null
    var parametri: kotlin.collections.Map<String, kotlin.Any>? = null
    // Starts with every bit set, meaning use all defaults; bit 0 stands for dordedex, bit 1 for
    // parametri.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dordedex = nullableListOfSaldoRapportoAdapter.fromJson(reader)
          // Cleared even when the JSON value is null, so an explicit null replaces the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          parametri = nullableMapOfStringAnyAdapter.fromJson(reader)
          // Clearing bit 1 passes the read value, even a JSON null. With only dordedex present,
          // mask0 becomes -2.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed before hasNext can move on to the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If two threads race here, each looks up the constructor and the last write wins; both refer
    // to the same constructor.
    val localConstructor: Constructor<ParametriMovimentiScadenziere> =
        this.constructorRef ?:
        ParametriMovimentiScadenziere::class.java.getDeclaredConstructor(kotlin.collections.List::class.java,
        kotlin.collections.Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        /* dordedex = */ dordedex,
        /* parametri = */ parametri,
        /* mask0 = */ mask0,
        /* constructorMarker = */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriMovimentiScadenziere?) {
    // Null input is refused here; a caller that needs null written must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    nullableListOfSaldoRapportoAdapter.toJson(writer, value.dordedex)
    writer.name("parametri")
    nullableMapOfStringAnyAdapter.toJson(writer, value.parametri)
    writer.endObject()
  }
}
