/*
 * Reads and writes TabellaDettaglioCosti as a JSON object with the keys dettaglioCosti and
 * dettaglioCostiArray. fromJson loops over the object's keys, stores matched values, skips the
 * rest, and clears one mask bit per matched key. It then calls the cached defaults constructor,
 * which fills in defaults for keys that never appeared. toJson writes both keys in the same fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TabellaDettaglioCostiJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TabellaDettaglioCosti>() {
  /**
   * This order sets the indexes 0 and 1 that the when branches in fromJson expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dettaglioCosti",
      "dettaglioCostiArray")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dettaglioCosti")

  private val listAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dettaglioCostiArray")

  @Volatile
  private var constructorRef: Constructor<TabellaDettaglioCosti>? = null

  override fun fromJson(reader: JsonReader): TabellaDettaglioCosti {
    var dettaglioCosti: String? = null
    var dettaglioCostiArray: List<String?>? = null
    // Example: an empty object {} leaves the mask at -1, so both parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dettaglioCosti = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null here sets the list to null and still clears bit 1. A repeated key replaces
          // the earlier list.
          dettaglioCostiArray = listAdapter.fromJson(reader)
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
    val localConstructor: Constructor<TabellaDettaglioCosti> = this.constructorRef ?:
        TabellaDettaglioCosti::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The mask and a null marker follow the two values, matching the signature looked up above.
    return localConstructor.newInstance(
        dettaglioCosti,
        dettaglioCostiArray,
        mask0,
        null
    )
  }

  /**
   * A null value throws. Otherwise both properties are written, and the writer's null setting
   * decides whether null ones keep their keys.
   */
  override fun toJson(writer: JsonWriter, value: TabellaDettaglioCosti?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dettaglioCosti")
    stringAdapter.toJson(writer, value.dettaglioCosti)
    writer.name("dettaglioCostiArray")
    listAdapter.toJson(writer, value.dettaglioCostiArray)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TabellaDettaglioCosti").append(')')
  }
}
