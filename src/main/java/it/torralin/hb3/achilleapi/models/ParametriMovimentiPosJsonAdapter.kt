/*
 * Converts ParametriMovimentiPos to and from a JSON object with the keys dordedex and parametri.
 * Reading walks the object once and hands each known value to a delegate adapter taken from the
 * Moshi instance. It skips unknown keys and records in a bit mask which keys were seen. The class
 * is then built through its defaults constructor, which is found by reflection on the first read
 * and kept for later reads. Writing emits both keys in a fixed order through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriMovimentiPosJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriMovimentiPos>() {
  /**
   * Index order must match the when branches below: 0 is dordedex, 1 is parametri.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "parametri")

  /**
   * Delegate for the dordedex list, resolved once when the adapter is built.
   */
  private val nullableListOfSaldoRapportoAdapter: JsonAdapter<kotlin.collections.List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
          SaldoRapporto::class.java), emptySet(), "dordedex")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<kotlin.collections.Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
          Any::class.java), emptySet(), "parametri")

  /**
   * Filled on the first fromJson call; it is volatile so other threads read a fully set reference.
   */
  @Volatile
  private var constructorRef: Constructor<ParametriMovimentiPos>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ParametriMovimentiPos").append(')')
  }

  override fun fromJson(reader: JsonReader): ParametriMovimentiPos {
    var dordedex: kotlin.collections.List<SaldoRapporto>? = null
    var parametri: kotlin.collections.Map<String, kotlin.Any>? = null
    // A set bit makes the defaults constructor use that parameter's default; bit 0 is dordedex,
    // bit 1 parametri.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          dordedex = nullableListOfSaldoRapportoAdapter.fromJson(reader)
          // Cleared even for an explicit JSON null. If only parametri appears, mask0 ends as -3
          // and dordedex gets its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          parametri = nullableMapOfStringAnyAdapter.fromJson(reader)
          // When both keys appear, mask0 ends as -4, so neither default is used.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested array or object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ParametriMovimentiPos> = this.constructorRef ?:
        ParametriMovimentiPos::class.java.getDeclaredConstructor(kotlin.collections.List::class.java,
        kotlin.collections.Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter, which only tells the defaults constructor
    // apart from the plain one.
    return localConstructor.newInstance(
        /* dordedex = */ dordedex,
        /* parametri = */ parametri,
        /* mask0 = */ mask0,
        /* constructorMarker = */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriMovimentiPos?) {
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
