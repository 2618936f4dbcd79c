/*
 * Reads and writes TabellaCosti as a JSON object with three keys. The read loop collects known
 * values, skips unknown keys, and marks the keys it saw in a bitmask. That mask goes to the cached
 * defaults constructor, which supplies defaults for unmarked parameters. The write path emits all
 * three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TabellaCostiJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TabellaCosti>() {
  private val options: JsonReader.Options = JsonReader.Options.of("costi", "testataCosti",
      "testataCostiArray")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "costi")

  /**
   * Parameterized as List<String>, so each array element is read and written through String
   * handling. It returns null for a JSON null.
   */
  private val listAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "testataCostiArray")

  @Volatile
  private var constructorRef: Constructor<TabellaCosti>? = null

  override fun fromJson(reader: JsonReader): TabellaCosti {
    var costi: String? = null
    var testataCosti: String? = null
    var testataCostiArray: List<String?>? = null
    // Example: {"costi":"x"} clears only bit 0, giving -2. Bits 1 and 2 stay set, so testataCosti
    // and testataCostiArray take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          costi = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          testataCosti = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          testataCostiArray = listAdapter.fromJson(reader)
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
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<TabellaCosti> = this.constructorRef ?:
        TabellaCosti::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The argument order must match the looked-up signature: three values, the mask, then null for
    // the marker.
    return localConstructor.newInstance(
        costi,
        testataCosti,
        testataCostiArray,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TabellaCosti?) {
    // Passing null throws. Wrapping the adapter with nullSafe turns null into JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("costi")
    stringAdapter.toJson(writer, value.costi)
    writer.name("testataCosti")
    stringAdapter.toJson(writer, value.testataCosti)
    writer.name("testataCostiArray")
    listAdapter.toJson(writer, value.testataCostiArray)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TabellaCosti").append(')')
  }
}
