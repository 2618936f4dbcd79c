/*
 * Maps ParametriMutui to and from a JSON object holding mutui and parametri. Reads dispatch on the
 * key's position in options and decode each value through a delegate adapter, either a
 * Finanziamento list or a string-to-Any map, ignoring other keys. The defaults constructor, looked
 * up once by reflection, then builds the object from those values and a bit mask of the keys seen.
 * Writes emit mutui and then parametri.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriMutuiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriMutui>() {
  /**
   * selectName returns 0 for mutui and 1 for parametri, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mutui", "parametri")

  private val nullableListOfFinanziamentoAdapter: JsonAdapter<kotlin.collections.List<Finanziamento>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
          Finanziamento::class.java), emptySet(), "mutui")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<kotlin.collections.Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, String::class.java,
          Any::class.java), emptySet(), "parametri")

  @Volatile
  private var constructorRef: Constructor<ParametriMutui>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ParametriMutui").append(')')
  }

  override fun fromJson(reader: JsonReader): ParametriMutui {
    var mutui: kotlin.collections.List<Finanziamento>? = null
    var parametri: kotlin.collections.Map<String, kotlin.Any>? = null
    // All bits set means every parameter takes its default; bit 0 is mutui and bit 1 is parametri.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mutui = nullableListOfFinanziamentoAdapter.fromJson(reader)
          // If only mutui is present, the mask ends as -2 and parametri keeps its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          parametri = nullableMapOfStringAnyAdapter.fromJson(reader)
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
    // The parameter types must match the defaults constructor exactly: both properties in order,
    // then the int mask and the marker type.
    val localConstructor: Constructor<ParametriMutui> = this.constructorRef ?:
        ParametriMutui::class.java.getDeclaredConstructor(kotlin.collections.List::class.java,
        kotlin.collections.Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        /* mutui = */ mutui,
        /* parametri = */ parametri,
        /* mask0 = */ mask0,
        /* constructorMarker = */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriMutui?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mutui")
    nullableListOfFinanziamentoAdapter.toJson(writer, value.mutui)
    writer.name("parametri")
    nullableMapOfStringAnyAdapter.toJson(writer, value.parametri)
    writer.endObject()
  }
}
