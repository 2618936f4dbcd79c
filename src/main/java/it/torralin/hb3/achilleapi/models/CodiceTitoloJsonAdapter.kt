/*
 * Reads and writes CodiceTitolo as a JSON object with the keys codiceMF and codiceISIN through
 * Moshi. fromJson collects the field values and a bitmask of which optional keys appeared. It then
 * builds the object through Kotlin's default-arguments constructor, which it finds once by
 * reflection and caches. toJson writes both keys in a fixed order through the per-field adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodiceTitoloJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CodiceTitolo>() {
  /**
   * selectName returns the position of a matched name in this list, so the when branches 0 and 1
   * depend on this order. A name that matches nothing gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceMF", "codiceISIN")

  private val codiceMFAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "codiceMF")

  private val codiceISINAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "codiceISIN")

  @Volatile
  private var constructorRef: Constructor<CodiceTitolo>? = null

  override fun fromJson(reader: JsonReader): CodiceTitolo {
    var codiceMF: String? = null
    var codiceISIN: String? = null
    // Each set bit tells the constructor to use that parameter's default. Bit 1 is cleared when
    // codiceISIN is read, so {"codiceMF":"A"} keeps -1 and codiceISIN defaults to null, while any
    // codiceISIN key, even one set to null, gives -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          codiceMF = codiceMFAdapter.fromJson(reader)
          // An explicit JSON null for the required codiceMF fails here, while an absent key fails
          // later with missingProperty.
          if (codiceMF == null) {
            throw Util.unexpectedNull("codiceMF", "codiceMF", reader)
          }
        }
        1 -> {
          codiceISIN = codiceISINAdapter.fromJson(reader)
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
    val localConstructor = constructorRef
    val result: CodiceTitolo
    if (localConstructor == null) {
      // Lazily, prepare the constructor so we can call it.
      val constructor: Constructor<CodiceTitolo> = CodiceTitolo::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = constructor
      val codiceMF1 = codiceMF ?: throw Util.missingProperty("codiceMF", "codiceMF", reader)
      result = constructor.newInstance(codiceMF1, codiceISIN, mask0, null)
    } else {
      val codiceMF1 = codiceMF ?: throw Util.missingProperty("codiceMF", "codiceMF", reader)
      @Suppress("UNCHECKED_CAST")
      result = localConstructor.newInstance(codiceMF1, codiceISIN, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CodiceTitolo?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("codiceMF")
    codiceMFAdapter.toJson(writer, value.codiceMF)
    writer.name("codiceISIN")
    codiceISINAdapter.toJson(writer, value.codiceISIN)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("CodiceTitolo").append(')') }
}
