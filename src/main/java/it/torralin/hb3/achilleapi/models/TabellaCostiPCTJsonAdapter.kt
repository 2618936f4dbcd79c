/*
 * Reads and writes TabellaCostiPCT as a JSON object with the keys testata and dati. Parsed values
 * are held in local variables, and a two-bit mask records which keys appeared. Unknown keys are
 * skipped. The cached defaults constructor then receives the values plus the mask. The writer
 * always emits both keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TabellaCostiPCTJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TabellaCostiPCT>() {
  /**
   * Index 0 is testata and index 1 is dati, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("testata", "dati")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "testata")

  private val listAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dati")

  @Volatile
  private var constructorRef: Constructor<TabellaCostiPCT>? = null

  override fun fromJson(reader: JsonReader): TabellaCostiPCT {
    var testata: String? = null
    var dati: List<String?>? = null
    // Example: a body with only dati clears bit 1, giving -3. Bit 0 stays set, so testata takes
    // its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          testata = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dati = listAdapter.fromJson(reader)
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
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<TabellaCostiPCT> = this.constructorRef ?:
        TabellaCostiPCT::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // Four arguments: the two values, the mask, and null for the marker parameter.
    return localConstructor.newInstance(
        testata,
        dati,
        mask0,
        null
    )
  }

  /**
   * Rejects a null value with an exception. Null properties still go through the nullable
   * adapters.
   */
  override fun toJson(writer: JsonWriter, value: TabellaCostiPCT?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("testata")
    stringAdapter.toJson(writer, value.testata)
    writer.name("dati")
    listAdapter.toJson(writer, value.dati)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TabellaCostiPCT").append(')')
  }
}
