/*
 * Reads and writes Mercato as a JSON object with the keys desc and codice. It follows the MenuItem
 * adapter's pattern: one shared String delegate, a bit mask of the keys seen, and a cached
 * reflective constructor that applies defaults for keys absent from the input.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MercatoJsonAdapter(moshi: Moshi) : JsonAdapter<Mercato>() {
  private val options: JsonReader.Options = JsonReader.Options.of("desc", "codice")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  @Volatile
  private var constructorRef: Constructor<Mercato>? = null

  /**
   * Unknown keys are skipped. An empty object {} leaves mask0 at -1, so both properties take their
   * null defaults.
   */
  override fun fromJson(reader: JsonReader): Mercato? = reader.run {
    beginObject()
    var desc: String? = null
    var codice: String? = null
    // Each bit cleared in the mask marks a field read from the JSON; set bits take the default value.
    var mask0 = -1
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          desc = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codice = stringAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // Two String parameters come first, then the int mask and the marker. This list must track
      // Mercato's constructor signature.
      constructorRef = Mercato::class.java.getDeclaredConstructor(String::class.java,
          String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      localConstructor = constructorRef
    }
    localConstructor!!.newInstance(desc, codice, mask0, null)
  }

  /**
   * Both keys are written even when their values are null, subject to the writer's null handling.
   * A null Mercato throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Mercato?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)

    writer.name("codice")
    stringAdapter.toJson(writer, value.codice)

    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Mercato)"
  }
}
